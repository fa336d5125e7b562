/*
 * Creates one view model component per view model. The saved-state handle and lifecycle are
 * supplied through the two setters, and build() passes the two public component fields to a new
 * ViewModelFactory2.
 */
package activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a view model component (ViewModelFactory2) each time HiltViewModelFactory creates a view
 * model. ViewModelFactory sets both components right after construction.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  /**
   * Public and assigned from outside: build does not check these two fields, so they must be set
   * before build or null parents are passed on.
   */
  public SingletonComponent singletonComponent;

  public ActivityRetainedComponent activityComponent;

  private SavedStateHandle savedStateHandle;

  private ViewModelLifecycle viewModelLifecycle;

  @Override
  public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both setter values must be present before build; if either is missing,
    // checkBuilderRequirement throws.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new ViewModelFactory2(singletonComponent, activityComponent);
  }
}
