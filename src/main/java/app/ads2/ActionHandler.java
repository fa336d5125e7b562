/*
 * Runs one of two callbacks, chosen by the kind captured at construction. Kind 0 cancels a
 * captured coroutine Job when handed a View. Any other kind handles an AdSession by either
 * starting an in-app update or leaving the update screen. The target is cast to the type each
 * branch expects, so kind and target must be paired correctly by whoever builds the handler, or
 * invoke throws ClassCastException.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.android.haki.update.HakiAppUpdateActivity;
import com.android.haki.update.HakiAppUpdateSplashFragment;

import app.util.ContextUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 cancels the Job, and every other value takes the
     * update-splash branch.
     */
    public final int kind;
    /**
     * Either a Job (kind 0) or a HakiAppUpdateSplashFragment (any other kind); the type is not
     * checked until invoke casts it.
     */
    public final Object target;

    public ActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                View view = (View) obj;
                // The View is only null-checked; the captured Job is then cancelled with no cause.
                Intrinsics.checkNotNullParameter(view, "it");
                ((Job) obj2).cancel((CancellationException) null);
                return unit;
            default:
                AdSession session = (AdSession) obj;
                // The session is only null-checked; the decision below depends solely on the
                // fragment's state.
                Intrinsics.checkNotNullParameter(session, "it");
                HakiAppUpdateSplashFragment hakiAppUpdateSplashFragment = (HakiAppUpdateSplashFragment) obj2;
                Activity activity = hakiAppUpdateSplashFragment.getActivity();
                // With no attached activity nothing happens and invoke still returns Unit.
                if (activity != null) {
                    // The update flow starts only when isNavigating() is true and both the update
                    // manager and the update info are present; any other combination shows a toast
                    // and finishes the activity.
                    if (!hakiAppUpdateSplashFragment.isNavigating() || hakiAppUpdateSplashFragment.getAppUpdateManager() == null || hakiAppUpdateSplashFragment.getAppUpdateInfo() == null) {
                        hakiAppUpdateSplashFragment.getLog().d("No update available, navigating to main app");
                        ContextUtils.showToast(activity, "No update available");
                        activity.finish();
                    } else {
                        hakiAppUpdateSplashFragment.getLog().d("Update available, starting immediate update flow...");
                        try {
                            if (hakiAppUpdateSplashFragment.getAppUpdateManager() != null) {
                                AppUpdateInfo appUpdateInfo = hakiAppUpdateSplashFragment.getAppUpdateInfo();
                                Intrinsics.checkNotNull(appUpdateInfo);
                                // Requests an IMMEDIATE update through the Play Core update
                                // library, with the activity as host.
                                hakiAppUpdateSplashFragment.getAppUpdateManager().startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                            }
                        } catch (Exception e) {
                            // If starting the flow throws, the fallback tries to navigate inside
                            // the update activity instead of finishing it.
                            hakiAppUpdateSplashFragment.getLog().e(e, "Failed to start update flow");
                            try {
                                FragmentActivity fragmentActivity = hakiAppUpdateSplashFragment.getActivity();
                                // Navigation is attempted only when the host is a
                                // HakiAppUpdateActivity whose lazy NavController is non-null;
                                // otherwise the activity is left as it is.
                                HakiAppUpdateActivity hakiAppUpdateActivity = fragmentActivity instanceof HakiAppUpdateActivity ? (HakiAppUpdateActivity) fragmentActivity : null;
                                if (hakiAppUpdateActivity != null) {
                                    NavController navController = (NavController) hakiAppUpdateActivity.updateLazy.getValue();
                                    if (navController != null) {
                                        // These NavOptions pop the back stack up to and including
                                        // the given destination, with singleTop and restoreState
                                        // off and -1 for all four animations, meaning none.
                                        navController.navigate(2131296378, null, new NavOptions(false, false, 2131296379, true, false, -1, -1, -1, -1));
                                    }
                                }
                            } catch (Exception ignored) {
                                // If navigation itself throws, finishing the activity is the last
                                // resort.
                                Activity activity2 = hakiAppUpdateSplashFragment.getActivity();
                                if (activity2 != null) {
                                    activity2.finish();
                                }
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
