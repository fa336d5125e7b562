package app.update

import androidx.fragment.app.FragmentActivity
import com.android.haki.update.HakiAppUpdateSplashFragment
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.tasks.await

/**
 * Requires UPDATE_AVAILABLE and an immediate update allowed; any exception, including from
 * await, yields false.
 */
suspend fun HakiAppUpdateSplashFragment.checkForUpdateInBackground(activity: FragmentActivity) {
    try {
        log.d("Checking for app updates in background...")
        appUpdateManager = AppUpdateManagers.create(activity)
        appUpdateInfo = appUpdateManager?.appUpdateInfo?.await()

        // An update counts as available only if it can be started
        isNavigating = appUpdateInfo?.let { info ->
            info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        } == true

        log.d("Update check completed. Update available: $isNavigating")
    } catch (e: Exception) {
        log.e(e, "Error checking for updates in background")
        isNavigating = false
    }
}
