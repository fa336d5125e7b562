/*
 * Handles the result of loading an inline ad into a banner container. It first attaches the
 * request and container to the session and registers the listener. A failed load completes right
 * away, putting a timed-out native slot back. A loaded one gets a view that turns visible when
 * attached and marks the session destroyed when detached. That view is then placed in the
 * container before completion.
 */
package app.ads2

import android.app.Activity
import android.view.View
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import app.talralix.ext.register
import app.talralix.log.logDebug
import app.talralix.log.logInfo
import app.talralix.log.logVerbose
import com.android.haki.ads.base.HakiAdView
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

internal class BannerLoadedCallback(
    private val banner: InlineAd,
    private val request: AdRequest2,
    private val adView: HakiAdView,
    private val listener: AdSessionVisitor,
    private val onCompleted: (AdSession) -> Unit,
    private val activity: Activity,
    private val slotRef: Ref.ObjectRef<AdSlot?>,
) : (AdSession) -> Unit {
    override fun invoke(session: AdSession) {
        logDebug("Ad đã load xong", banner.log)
        session.apply {
            request = this@BannerLoadedCallback.request
            view = adView
        }
        register(session, listener)
        // A native timeout is the only failure here whose slot goes back to the pool, and that
        // path requires slotRef to hold a slot.
        if (!session.isLoaded) {
            if (session.state == AdAnalytics.TIMEOUT &&
                banner.type().isNative
            ) {
                banner.returnSlotAfter(slotRef.element!!, 0.seconds)
            }

            logVerbose("load ad thất bại, kết thúc tiến trình $session", banner.log)
            logInfo("load thất bại: ${session.error}", banner.log)
            onCompleted(session)
            return
        }
        val inflatedView = banner.createAdView(activity, session)

        inflatedView.doOnAttach {
            inflatedView.visibility = View.VISIBLE
        }

        inflatedView.doOnDetach {
            session.isDestroyed = true
        }
        // A native slot is offered back after 15 s unless the view attaches first, which cancels
        // the job. This attach hook is registered before setAdViewContent so an attach caused by
        // that call is seen.
        if (banner.type().isNative) {
            val slot = slotRef.element!!
            val job = banner.returnSlotAfter(slot, 15.seconds)
            inflatedView.doOnAttach {
                job.cancel()
            }
        }

        adView.setAdViewContent(inflatedView)
        session.isShown = true
        logDebug("AdView đã được inflate và hiển thị lên UI $inflatedView", banner.log)

        onCompleted(session)
    }
}
