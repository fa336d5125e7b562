package app.update

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/**
 * The Play in-app update manager. Where no Play Store app is installed there is no update service
 * to ask, and the library's own FakeAppUpdateManager answers instead, one per application: it
 * reports no update until one is made available on it.
 */
object AppUpdateManagers {
    private var fake: FakeAppUpdateManager? = null
    private var fakeContext: Context? = null

    @JvmStatic
    @Synchronized
    fun create(context: Context): AppUpdateManager {
        if (isPlayStoreInstalled(context)) return AppUpdateManagerFactory.create(context)
        val application = context.applicationContext
        if (fake == null || fakeContext !== application) {
            fake = FakeAppUpdateManager(application)
            fakeContext = application
        }
        return fake!!
    }

    fun isPlayStoreInstalled(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
