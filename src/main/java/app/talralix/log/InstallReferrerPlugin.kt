package app.talralix.log

import android.app.Application
import app.callbacks.SessionLifecycleObserver
import app.remoteconfig.BooleanConfigProperty
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the Play install referrer once per install and logs it ("hk_install_referrer", through
 * InstallReferrerListener); the flag keeps later starts from asking again.
 */
object InstallReferrerPlugin : SessionLifecycleObserver {

    /** Set once the referrer has been read and logged. */
    var referrerSent: Boolean by BooleanConfigProperty("hk_install_referrer_sent", false)

    override fun onSdkInitialized(application: Application) {
        if (referrerSent) return
        CoroutineScope(Dispatchers.IO).launch {
            // Resumed by the listener once the connection is set up and ended.
            suspendCancellableCoroutine<Unit> { continuation ->
                val client = InstallReferrerClient.newBuilder(application).build()
                client.startConnection(InstallReferrerListener(client, this@InstallReferrerPlugin, continuation))
            }
        }
    }
}
