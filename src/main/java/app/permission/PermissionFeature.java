/*
 * Base for permission features. Each subclass supplies the permission names, the required flag and
 * a descriptor. This class registers one multiple-permission result launcher for each BaseActivity
 * as it is created and drops that launcher when the activity is destroyed. When a result arrives,
 * it runs onCreateAction if every asked permission was granted and onDestroyAction if any was
 * refused, so those actions must be set before a launcher is used. Almost every other lifecycle,
 * session and placement callback only passes its arguments to EventChecks.
 */
package app.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.ads2.AdSession;
import app.callbacks.EventChecks;
import app.callbacks.PluginManager;
import app.callbacks.SessionLifecycleObserver;
import app.placement.AdPlacement;
import ads.AdApplication;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.base.BaseActivity;

import com.norletor.phonekeyboard.data.remote.ApiRequestLambda;

import java.util.HashMap;

import timber.log.Timber;

public abstract class PermissionFeature implements SessionLifecycleObserver {

  /**
   * Launchers are looked up by the activity's simple class name, so a second instance of one class
   * overwrites the first's entry, and same-named classes in different packages share one key.
   */
  public final HashMap<String, ActivityResultLauncher<String[]>> activityLaunchers = new HashMap<>();
  /**
   * The launcher each live activity registered, so that only its own entry is dropped when it is
   * destroyed.
   */
  private final HashMap<Activity, ActivityResultLauncher<String[]>> registeredLaunchers = new HashMap<>();
  /**
   * onCreateAction runs when all permissions are granted and onDestroyAction when any is refused.
   * Both default to no-ops, and the result lambda reads these fields when the result arrives, so
   * the action in place at that moment is the one that runs.
   */
  public Function1<Activity, Unit> onCreateAction = activity -> Unit.INSTANCE;
  public Function1<Activity, Unit> onDestroyAction = activity -> Unit.INSTANCE;

  public abstract ApiRequestLambda getDescriptor();

  /**
   * The Audio, Camera and Media features return their static array itself, so a caller that edits
   * the returned array changes what every later request asks for.
   */
  public abstract String[] getPermissions();

  public abstract boolean isRequired();

  public abstract void setPermissions(String[] permissions);

  @Override
  public final void onHandlerAttached(AdApplication adApplication, PluginManager pluginManager) {
    EventChecks.checkEventHandler(adApplication, pluginManager);
  }

  /**
   * Logged events are ignored here, while onEventRecorded validates its arguments.
   */
  @Override
  public final void onLogged(String eventCategory, Throwable throwable, Bundle eventData) {
  }

  @Override
  public final void onEventRecorded(String eventCategory, Throwable throwable, Bundle eventName) {
    EventChecks.checkEventNameAndBundle(eventCategory, eventName);
  }

  @Override
  public final void onSdkInitialized(Application app) {
    EventChecks.checkApplication(app);
  }

  @Override
  public final void onSessionCreated(AdSession session) {
    EventChecks.checkSessionCreated(session);
  }

  @Override
  public final void onSessionResumed(AdSession adSession) {
    EventChecks.checkSessionResumed(adSession);
  }

  @Override
  public final void onSessionClosed(AdSession adSession) {}

  @Override
  public final void onSessionPaused(AdSession adSession) {
    EventChecks.checkSessionPaused(adSession);
  }

  @Override
  public final void onSessionStarted(AdSession adSession) {
    EventChecks.checkSessionStarted(adSession);
  }

  @Override
  public final void onSessionStopped(AdSession adSession) {
    EventChecks.checkSessionStopped(adSession);
  }

  @Override
  public final void onPlacementCompleted(AdPlacement adPlacement, AdSession adSession) {
    // Completed placements go through the same shown check as onPlacementShown.
    EventChecks.checkPlacementAndSessionShown(adPlacement, adSession);
  }

  @Override
  public final void onPlacementClosed(AdPlacement adPlacement, AdSession adSession) {
    // Closed placements go through the same loaded check as onPlacementRewarded.
    EventChecks.checkPlacementAndSessionLoaded(adPlacement, adSession);
  }

  @Override
  public final void onPlacementFailed(AdPlacement adPlacement, AdSession adSession) {
    EventChecks.checkPlacementFailed(adPlacement, adSession);
  }

  @Override
  public final void onPlacementRequested(AdPlacement adPlacement, AdSession adSession) {
    EventChecks.checkPlacementAndSessionRequested(adPlacement, adSession);
  }

  @Override
  public final void onPlacementRewarded(AdPlacement adPlacement, AdSession adSession) {
    EventChecks.checkPlacementAndSessionLoaded(adPlacement, adSession);
  }

  @Override
  public final void onPlacementShown(AdPlacement adPlacement, AdSession adSession) {
    EventChecks.checkPlacementAndSessionShown(adPlacement, adSession);
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    EventChecks.checkAppLifecycleEvent(source, event);
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Timber.Forest.i("onActivityCreated");
    // Activities that are not BaseActivity get no launcher and are only logged.
    if (!(activity instanceof BaseActivity)) {
      return;
    }

    // One result launcher per activity class, keyed by its simple name.
    try {
      // The result map holds one Boolean per asked permission. For example, {CAMERA=true} runs
      // onCreateAction and {A=true, B=false} runs onDestroyAction. An empty map contains no false,
      // so it also runs onCreateAction.
      ActivityResultLauncher<String[]> launcher =
          ((BaseActivity) activity).registerForActivityResult(
              new ActivityResultContracts.RequestMultiplePermissions(),
              // Granted only when every asked permission is; any refusal runs the denial action.
              result -> (result.containsValue(false) ? onDestroyAction : onCreateAction).invoke(activity)
          );
      // The launcher is kept per instance so that onActivityDestroyed can tell whether the
      // name-keyed entry still belongs to this activity.
      this.registeredLaunchers.put(activity, launcher);
      // This overwrites any launcher that an earlier instance of the same class stored under this
      // name.
      this.activityLaunchers.put(activity.getClass().getSimpleName(), launcher);
    } catch (Exception e) {
      Timber.Forest.w(activity.getClass().getSimpleName());
    }
  }

  /**
   * Checks the argument and drops the activity's launcher entry, unless a newer instance of the
   * same class has already replaced it.
   */
  @Override
  public final void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    ActivityResultLauncher<String[]> launcher = this.registeredLaunchers.remove(activity);
    String key = activity.getClass().getSimpleName();
    // The check compares by reference. For example, if A1 is created, then A2 of the same class,
    // then A1 is destroyed, A2's entry stays. If registration had failed, the removed value is
    // null and nothing is dropped.
    if (launcher != null && this.activityLaunchers.get(key) == launcher) {
      this.activityLaunchers.remove(key);
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    EventChecks.checkActivityPaused(activity);
  }

  @Override
  public final void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    EventChecks.checkActivityPostCreated(activity);
  }

  @Override
  public final void onActivityPostDestroyed(Activity activity) {
    // Only the argument is checked; launcher cleanup has already been done in onActivityDestroyed.
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public final void onActivityPostPaused(Activity activity) {
    EventChecks.checkActivityPostPaused(activity);
  }

  @Override
  public final void onActivityPostResumed(Activity activity) {
    EventChecks.checkActivityPostResumed(activity);
  }

  @Override
  public final void onActivityPostSaveInstanceState(Activity activity, Bundle savedInstanceState) {
    EventChecks.checkActivityPostSaveInstanceState(activity, savedInstanceState);
  }

  @Override
  public final void onActivityPostStarted(Activity activity) {
    EventChecks.checkActivityPostStarted(activity);
  }

  @Override
  public final void onActivityPostStopped(Activity activity) {
    EventChecks.checkActivityPostStopped(activity);
  }

  @Override
  public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    EventChecks.checkActivityPreCreated(activity);
  }

  @Override
  public final void onActivityPreDestroyed(Activity activity) {
    EventChecks.checkActivityPreDestroyed(activity);
  }

  @Override
  public final void onActivityPrePaused(Activity activity) {
    EventChecks.checkActivityPrePaused(activity);
  }

  @Override
  public final void onActivityPreResumed(Activity activity) {
    EventChecks.checkActivityPreResumed(activity);
  }

  @Override
  public final void onActivityPreSaveInstanceState(Activity activity, Bundle savedInstanceState) {
    EventChecks.checkActivityPreSaveInstanceState(activity, savedInstanceState);
  }

  @Override
  public final void onActivityPreStarted(Activity activity) {
    EventChecks.checkActivityPreStarted(activity);
  }

  @Override
  public final void onActivityPreStopped(Activity activity) {
    EventChecks.checkActivityPreStopped(activity);
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    EventChecks.checkActivityResumed(activity);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    EventChecks.checkActivitySaveInstanceState(activity, savedInstanceState);
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    EventChecks.checkActivityStarted(activity);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    EventChecks.checkActivityStopped(activity);
  }

  @Override
  public final void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event) {
    EventChecks.checkActivityLifecycleEvent(activity, event);
  }
}
