/*
 * Creates one activity component per activity. Hilt passes the activity through activity(), then
 * calls build(), which returns a ViewModelFactory sharing the singleton and retained components
 * given at construction. The activity is required by build but is not handed to the component.
 */
package activity;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component (ViewModelFactory) for one activity instance.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  private final SingletonComponent singletonImpl;

  private final ActivityRetainedComponent activityRetainedImpl;

  private Activity activity;

  public ActivityCBuilder(SingletonComponent singletonImpl, ActivityRetainedComponent activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ActivityCBuilder activity(Activity activity) {
    // checkNotNull throws at once on null, so a missing activity fails here rather than in build.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ViewModelFactory(singletonImpl, activityRetainedImpl);
  }
}
