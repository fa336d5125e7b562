/*
 * Listens to activity lifecycle events. It keeps the most recently created BaseActivity in
 * currentActivity and counts activities between start and stop, so hasStartedActivity reports
 * whether at least one is started now.
 */
package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ui.base.BaseActivity;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity = null;
    public int startedCount = 0;

    public final boolean hasStartedActivity() {
        return startedCount > 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            // Only BaseActivity instances are recorded, and a newer one replaces the older. After
            // A and then B are created, this holds B even while A is still alive.
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped. With two started activities and one
        // stopped, the count is 1.
        startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity && activity == currentActivity) {
            // Clears only when the stored BaseActivity instance itself is destroyed.
            currentActivity = null;
        }
    }
}
