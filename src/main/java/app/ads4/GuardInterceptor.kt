/*
 * Sits in the show chain above the tracking interceptor and adds a test-ad detector visitor to
 * every show. All other calls pass through the base class unchanged. When checkTestAd finds a
 * matching label among an ad view's text views, it logs an analytics event with device build
 * details. It also turns the ad manager off if the environment isn't initialized yet.
 */
package app.ads4

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.AdRequestBuilder
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.talralix.ext.addVisitor
import app.util.ContextUtils
import app.crash.HakiEnvironment
import app.talralix.log.TimberTagDelegate
import app.analytics.EventLogger
import app.placement.AdPlacementBuilder
import app.placement.AdPlacement
import app.remoteconfig.LongConfigProperty
import timber.log.Timber

/**
 * Detects test ads by scanning an ad view's labels for "Test Ad"-style text
 * and logs device details when one is found.
 */
class GuardInterceptor(
    placement: AdPlacement,
    ad: TrackingInterceptor
) : BaseInterceptor(placement, ad) {

    override val log: Timber.Tree by TimberTagDelegate("AdGuardInterceptor")

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit
    ) {
        // The listener sent down is the one built by addVisitor around the caller's listener and a
        // detector lambda bound to this interceptor. onCompleted is passed through untouched.
        super.show2(context, request, addVisitor(listener, emptyArray(), TestAdDetectorLambda(this, 0)), onCompleted)
    }

    // ---- view utilities -------------------------------------------------------

    companion object {
        /**
         * Backed by a config-stored long property that defaults to zero.
         */
        var testAdDetectedCount: Long by LongConfigProperty("testAdDetectedCount", 0L)

        /**
         * Walks a view hierarchy and collects every [TextView].
         * Used to scan ad views for a test ad label.
         */
        fun collectTextViews(view: View, views: ArrayList<View>) {
            // The walk is depth-first. A TextView is collected and not descended into, a ViewGroup
            // recurses into its children in index order, and any other view is skipped.
            when (view) {
                is TextView -> views.add(view)
                is ViewGroup -> {
                    for (i in 0 until view.childCount) {
                        collectTextViews(view.getChildAt(i), views)
                    }
                }
            }
        }
    }

    /**
     * Entry point — looks for a test ad indicator in the view and reacts if found.
     */
    fun checkTestAd(view: View?) {
        val textViews = ArrayList<View>()
        // collectTextViews returns Unit, so the second let runs whenever view is non-null, and a
        // null view gives null with no scan. Matching is a lowercase substring test, so the first
        // text view in traversal order that contains any phrase wins: "Nice Test Ad" matches
        // through "test ad".
        val matchedView = view?.let { collectTextViews(it, textViews) }?.let {
            textViews.firstOrNull { tv ->
                (tv as TextView).text.toString().lowercase().let { txt ->
                    txt.contains("test ad") || txt.contains("annonce test") ||
                            txt.contains("test werbung") || txt.contains("test reklam") ||
                            txt.contains("test reklamı") || txt.contains("إعلان تجريبي")
                }
            }
        }

        // Logs the matched view, or null when nothing matched.
        log.i("isTestAd: $matchedView")

        if (matchedView != null) {
            // Each build value is prefixed with its field name, so every custom slot reads on its
            // own.
            val params = AdPlacementBuilder()
            params.param("custom_value_01", "IS_EMULATOR: " + ContextUtils.isEmulator())
            params.param("custom_value_02", "BRAND: " + Build.BRAND)
            params.param("custom_value_03", "DEVICE: " + Build.DEVICE)
            params.param("custom_value_04", "FINGERPRINT: " + Build.FINGERPRINT)
            params.param("custom_value_05", "MODEL: " + Build.MODEL)
            params.param("custom_value_06", "MANUFACTURER: " + Build.MANUFACTURER)
            params.param("custom_value_07", "PRODUCT: " + Build.PRODUCT)
            params.param("custom_value_08", "SDK_INT: " + Build.VERSION.SDK_INT)
            params.param("custom_value_09", "RELEASE: " + Build.VERSION.RELEASE)
            params.param("custom_value_10", "HARDWARE: " + Build.HARDWARE)
            params.param("custom_value_11", "HOST: " + Build.HOST)
            params.param("custom_value_12", "ID: " + Build.ID)
            EventLogger.logEvent("hk_test_ad_detected", null, params.bundle)

            // Ads are switched off only if the environment flag is false when the test ad is
            // detected. Otherwise only the event and the error log happen.
            if (!HakiEnvironment.initialized.get()) {
                AdRequestBuilder.adManager.enabled = false
            }

            log.e("Test ad detected! Locking down ads and disabling Haki ads.")
        }
    }
}
