/*
 * Creates the view component: view() records the non-null view, and build() returns a ViewCImpl
 * that keeps the singleton component and the activity's ViewModelFactory as its parents.
 */
package activity;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view component that Hilt's ViewComponentManager asks for; no view has injected
 * fields.
 */
public final class ViewCBuilder implements ViewComponentBuilder {
  private final SingletonComponent singletonImpl;

  private final ViewModelFactory activityCImpl;

  private View view;

  public ViewCBuilder(SingletonComponent singletonImpl, ViewModelFactory activityCImpl) {
    this.singletonImpl = singletonImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public ViewCBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    // build must follow view(); with no view set, checkBuilderRequirement throws instead of
    // building a component.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewCImpl(singletonImpl, activityCImpl);
  }
}
