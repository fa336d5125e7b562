/*
 * Drives Google Play in-app updates from activity and ad-session lifecycle callbacks. When the
 * update mode is "emergency", created activities start one immediate-update check, and after that
 * each resumed activity re-queries Play and restarts the immediate flow while a
 * developer-triggered update is still in progress. When the update type is "real" and the mode is
 * "dialog", a started app-open ad session sets a pending flag. The next eligible post-resumed
 * activity consumes that flag and shows UpdateDialog, at most once per hour per observer. Most
 * other callbacks only forward their arguments to EventChecks.
 */
package app.update

import android.app.Activity
import android.app.Application
import android.content.IntentSender
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ads.AdApplication
import ads.AdRequestBuilder
import app.ads2.AdSession
import app.callbacks.EventChecks
import app.callbacks.PluginManager
import app.callbacks.SessionLifecycleObserver
import app.crash.HakiConfig
import app.analytics.EventLogger
import app.talralix.log.TimberTagDelegate
import app.placement.AdPlacement
import com.android.haki.ads.base.AdType
import com.android.haki.system.HakiCrashHandlerActivity
import com.android.haki.update.HakiAppUpdateActivity
import java.util.Locale
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber

class AppUpdateEmergencyObserver : SessionLifecycleObserver {

  private val log: Timber.Tree by TimberTagDelegate("HakiAppUpdateEmergencyObserver")

  override fun onHandlerAttached(adApplication: AdApplication, pluginManager: PluginManager) {
    EventChecks.checkEventHandler(adApplication, pluginManager)
  }

  override fun onSessionCreated(session: AdSession) {
    EventChecks.checkSessionStarted(session)
  }

  override fun onPlacementRequested(placement: AdPlacement, session: AdSession) {
    EventChecks.checkPlacementAndSessionShown(placement, session)
  }

  override fun onPlacementShown(placement: AdPlacement, session: AdSession) {
    EventChecks.checkPlacementAndSessionLoaded(placement, session)
  }

  /**
   * Set only inside the success listener of startUpdateCheck, whether or not an update was
   * available. A query that never succeeds leaves it false, so the next created activity tries
   * again. Once it is true, startUpdateCheck stops querying and checkUpdateInProgress keeps
   * running on every resume.
   */
  private var updateTriggered = false

  override fun onSdkInitialized(application: Application) {
    EventChecks.checkApplication(application)
  }

  override fun onPlacementCompleted(placement: AdPlacement, session: AdSession) {
    EventChecks.checkPlacementAndSessionClicked(placement, session)
  }

  override fun onPlacementFailed(placement: AdPlacement, session: AdSession) {
    EventChecks.checkPlacementFailed(placement, session)
  }

  override fun onPlacementClosed(placement: AdPlacement, session: AdSession) {
    EventChecks.checkPlacementAndSessionRequested(placement, session)
  }

  override fun onPlacementRewarded(placement: AdPlacement, session: AdSession) {
    EventChecks.checkPlacementAndSessionFilled(placement, session)
  }

  override fun onSessionStarted(session: AdSession) {
    val isAppOpenAd = session.hakiAd.type() == AdType.APP_OPEN

    // In dialog mode, the update dialog is shown after an app-open ad
    if (isAppOpenAd) {
      // The type must match exactly, while the mode is lowercased with Locale.ROOT, so "Dialog"
      // and "DIALOG" also qualify.
      if (HakiConfig.haki_app_update_type == "real" &&
        HakiConfig.haki_app_update_mode.lowercase(Locale.ROOT) == "dialog"
      ) {
        // Nothing in this method clears the flag, so a request from an earlier app-open session
        // stays pending until onActivityPostResumed consumes it.
        dialogPending = true
      }
    }
  }

  override fun onSessionStopped(session: AdSession) {
    EventChecks.checkSessionResumed(session)
  }

  override fun onSessionPaused(session: AdSession) {
    EventChecks.checkSessionStopped(session)
  }

  override fun onSessionResumed(session: AdSession) {
    EventChecks.checkSessionCreated(session)
  }

  override fun onSessionClosed(session: AdSession) {}

  override fun onEventRecorded(event: String, error: Throwable?, params: Bundle?) {
    EventChecks.checkEventNameAndBundle(event, params)
  }

  override fun onLogged(event: String, error: Throwable?, params: Bundle?) {}

  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    EventChecks.checkActivityPreCreated(activity)
  }

  override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
    EventChecks.checkActivityPostCreated(activity)
  }

  override fun onActivityPreStarted(activity: Activity) {
    EventChecks.checkActivityPreStarted(activity)
  }

  override fun onActivityPostStarted(activity: Activity) {
    EventChecks.checkActivityPostStarted(activity)
  }

  override fun onActivityPreResumed(activity: Activity) {
    EventChecks.checkActivityPreResumed(activity)
  }

  override fun onActivityResumed(activity: Activity) {
    // Exceptions thrown while creating the manager or registering the listener are logged instead
    // of being allowed to escape the lifecycle callback.
    try {
      checkUpdateInProgress(activity)
    } catch (e: Exception) {
      EventLogger.logException(e)
    }
  }

  override fun onActivityPostResumed(activity: Activity) {
    if (!dialogPending) return

    // A value of 0 means the dialog was never shown, so the wait is skipped. For example, if it
    // was shown at T and this resume comes at T+1_800_000 ms, the gap is under 3_600_000 and the
    // method returns with dialogPending still true. The dialog then appears on the first eligible
    // resume after an hour.
    if (lastShownTime > 0 && System.currentTimeMillis() - lastShownTime < 3_600_000L) return

    val isUpdateActivity = HakiAppUpdateActivity::class.isInstance(activity)
    if (isUpdateActivity) return

    val isCrashHandler = HakiCrashHandlerActivity::class.isInstance(activity)
    if (isCrashHandler) return

    // Never show the dialog over activities of ad SDKs
    val adClassPrefixes = setOf(
      "com.facebook.ads",
      "com.bytedance.sdk",
      "com.google.android.gms.ads",
      "com.facebook.ads",
      "com.unity3d.ads",
      "com.applovin"
    )

    // An activity class with no package returns here and leaves the dialog pending for a later
    // activity.
    val activityPackage = activity.javaClass.`package`?.name ?: return
    // Matching is by substring, so any package containing one of the prefixes, such as
    // "com.applovin.sdk.activity", is skipped.
    if (adClassPrefixes.any { activityPackage.contains(it) }) return

    // The flag is cleared and the time stamped before show(), so another resume while the dialog
    // opens cannot show a second one.
    dialogPending = false
    lastShownTime = System.currentTimeMillis()

    // The mode is read again here, so it reflects the config at show time, not when dialogPending
    // was set. Unlike onSessionStarted, this comparison is case-sensitive.
    val isEmergencyMode = HakiConfig.haki_app_update_mode == "emergency"

    // Confirming turns ad requests on and clears the update type.
    val dialog = UpdateDialog(activity, !isEmergencyMode) {
      AdRequestBuilder.adManager.enabled = true
      HakiConfig.haki_app_update_type = "none"
    }
    dialog.show()
  }

  override fun onActivityPrePaused(activity: Activity) {
    EventChecks.checkActivityPrePaused(activity)
  }

  override fun onActivityPaused(activity: Activity) {
    EventChecks.checkActivityPaused(activity)
  }

  override fun onActivityPostPaused(activity: Activity) {
    EventChecks.checkActivityPostPaused(activity)
  }

  override fun onActivityPreDestroyed(activity: Activity) {
    EventChecks.checkActivityPreDestroyed(activity)
  }

  override fun onActivityPostDestroyed(activity: Activity) {
    EventChecks.checkActivityPostDestroyed(activity)
  }

  override fun onActivityDestroyed(activity: Activity) {
    EventChecks.checkActivityDestroyed(activity)
  }

  override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
    EventChecks.checkActivityPreSaveInstanceState(activity, outState)
  }

  override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
    EventChecks.checkActivityPostSaveInstanceState(activity, outState)
  }

  override fun onActivityPreStopped(activity: Activity) {
    EventChecks.checkActivityPreStopped(activity)
  }

  override fun onActivityPostStopped(activity: Activity) {
    EventChecks.checkActivityPostStopped(activity)
  }

  override fun onActivityStarted(activity: Activity) {
    EventChecks.checkActivityStarted(activity)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Exact match: any other value, including "Emergency", turns the check off for this activity.
    val isEmergencyMode = HakiConfig.haki_app_update_mode == "emergency"

    if (!isEmergencyMode) {
      log.d("App update emergency is disabled")
      return
    }

    log.d("App update emergency is enabled")

    try {
      startUpdateCheck(activity)
    } catch (e: Exception) {
      EventLogger.logException(e)
    }
  }

  /**
   * Set by onSessionStarted and consumed only by onActivityPostResumed.
   */
  private var dialogPending = false
  /**
   * Wall-clock milliseconds of the last dialog shown by this instance. A value of 0 means none
   * yet.
   */
  private var lastShownTime = 0L

  companion object {
    @Volatile
    var updateInProgress = false
  }

  private fun checkUpdateInProgress(activity: Activity) {
    // When no flow has been started or checked yet, Play is not queried on resume at all.
    if (!updateInProgress && !updateTriggered) {
      log.d("Update not in progress, skipping check...")
      return
    }

    val appUpdateManager = AppUpdateManagers.create(activity)
    appUpdateManager
      .appUpdateInfo
      .addOnSuccessListener { appUpdateInfo ->
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
          log.d("Update in progress, continuing...")
          try {
            // Restarts the immediate flow on the resumed activity, so leaving the update screen
            // brings it back on the next resume.
            appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
          } catch (e: IntentSender.SendIntentException) {
            EventLogger.logException(e)
          }
        } else {
          log.d("Update is not in progress, continuing...")
          // Once Play no longer reports the update as in progress, the flag is cleared. Later
          // resumes still query while updateTriggered stays true.
          updateInProgress = false
        }
      }
  }

  private fun startUpdateCheck(activity: Activity) {
    if (updateTriggered) {
      log.d("Update already triggered, skipping...")
      return
    }

    val appUpdateManager = AppUpdateManagers.create(activity)
    appUpdateManager
      .appUpdateInfo
      .addOnSuccessListener { appUpdateInfo ->
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
          // Only UPDATE_AVAILABLE starts a flow here. Whether IMMEDIATE is an allowed type is not
          // checked first.
          log.d("Update is available, taking action")
          try {
            val updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            appUpdateManager.startUpdateFlow(appUpdateInfo, activity, updateOptions)
            // Set only after startUpdateFlow returns without throwing, so a SendIntentException
            // leaves it unchanged.
            updateInProgress = true
          } catch (e: IntentSender.SendIntentException) {
            EventLogger.logException(e)
          }
        } else {
          // Any other availability, such as no update, unknown, or an update already in progress,
          // lands here and clears the shared flag.
          log.d("Update is available, but not in progress, continuing...")
          updateInProgress = false
        }

        // Set after either branch, including after a logged SendIntentException, so this observer
        // does not start the flow from onActivityCreated again.
        updateTriggered = true
      }
  }

  override fun onActivityStopped(activity: Activity) {
    EventChecks.checkActivityStopped(activity)
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    EventChecks.checkActivitySaveInstanceState(activity, outState)
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    EventChecks.checkAppLifecycleEvent(source, event)
  }

  override fun onActivityLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
    EventChecks.checkActivityLifecycleEvent(activity, event)
  }
}
