package activity;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component for each new activity (not for a configuration change,
 * which keeps the retained one). Hilt's ActivityRetainedComponentManager calls it.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  private final SingletonComponent singletonImpl;

  private SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedCBuilder(SingletonComponent singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  @Override
  public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityRetainedComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponent(singletonImpl);
  }
}
