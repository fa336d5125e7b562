package app.ads3

import android.app.Activity
import android.content.Context
import app.talralix.log.TimberTagDelegate
import com.android.haki.ads.base.Network
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import timber.log.Timber

/**
 * Starts the ad networks: asks for GDPR consent first, then initializes the mediation network
 * once consent allows ads. The callback always gets the consent result.
 */
class SdkManager(private val context: Context) {

    val log: Timber.Tree by TimberTagDelegate("HakiSdkManager")

    @JvmField
    val gdprConsentManager = GdprConsentManager(context)

    /** Set once the networks have been initialized. */
    @Volatile
    var mediationState: MediationState? = null

    val canRequestAds: Boolean
        get() = gdprConsentManager.canRequestAds

    fun requestConsent(activity: Activity, callback: (GdprStatus) -> Unit) {
        log.d("Consent requested")
        gdprConsentManager.requestConsent(activity) { status ->
            if (status.canRequestAd) {
                initialize(CallbackAdapter(callback, 0))
            } else {
                callback(status)
            }
        }
    }

    /** Initializes AdMob and AppLovin once; [callback] gets the MediationState. */
    fun initialize(callback: (MediationState) -> Any?) {
        mediationState?.let {
            callback(it)
            return
        }
        val state = MediationState(Network.ADMOB, 0)
        MobileAds.initialize(context) { status ->
            InitializationCompleteListener(this).onInitializationComplete(status)
            state.initializationStatus = status
        }
        AppLovinSdk.getInstance(context).initializeSdk { configuration ->
            state.appLovinConfiguration = configuration
        }
        mediationState = state
        callback(state)
    }
}
