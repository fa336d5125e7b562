package app.ads3

import android.app.Activity
import android.content.Context
import app.ads2.AdCallbackRouter
import app.talralix.log.TimberTagDelegate
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

/**
 * GDPR consent through the User Messaging Platform: updates the consent information, then shows
 * the form if one is required, and reports whether ads may be requested.
 */
class GdprConsentManager(context: Context) {

    val log: Timber.Tree by TimberTagDelegate("HakiGdprConsent")

    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** True while a consent form is being shown, so a second request does not show another. */
    @JvmField
    var initialized = false

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    fun requestConsent(activity: Activity, callback: (GdprStatus) -> Unit) {
        log.i("Cập nhật thông tin consent")
        // The update listener hands null on success and the FormError on failure to the router,
        // which then shows the form or reports the failure.
        val listener = ConsentInfoUpdateListener(AdCallbackRouter(this, callback, activity, 1), 0)
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            listener,
            listener,
        )
    }
}
