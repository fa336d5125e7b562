package app.update

import androidx.fragment.app.E_2
import com.android.haki.update.HakiAppUpdateSplashFragment
import kotlinx.coroutines.tasks.await

/**
 * Requires info.a == 2 and a non-null result for these options; any exception, including from
 * await, yields false.
 */
suspend fun HakiAppUpdateSplashFragment.checkForUpdateInBackground(activity: E_2) {
    try {
        log.d("Checking for app updates in background...")
        appUpdateManager = s5.b_2.F(activity)
        appUpdateInfo = appUpdateManager?.a()?.await()

        // An update counts as available only if it can be started
        isNavigating = appUpdateInfo?.let { info ->
            info.a == 2 &&
                info.a(s5.j_2.a()) != null
        } == true

        log.d("Update check completed. Update available: $isNavigating")
    } catch (e: Exception) {
        log.e(e, "Error checking for updates in background")
        isNavigating = false
    }
}
