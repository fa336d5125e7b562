/*
 * Drives showing a fullscreen ad for one unit on top of the slot pool. show2 resolves a live
 * activity and refuses the request while any fullscreen ad is showing, a lock shared by all
 * instances through the companion. It also refuses while this instance already has a pending
 * loading dialog. Otherwise it takes a pooled slot or builds a fresh one for the request, may show
 * a loading dialog, and stamps the start time. It then waits for the slot with the request
 * timeout, and ShowLoadedCallback finishes the flow through renderAd.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.ads.pending.ShowPending
import app.talralix.ext.failedSession
import ads.AdRequestBuilder
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.context.ContextHolder
import app.analytics.EventLogger
import app.talralix.ext.activityOf
import app.talralix.ext.isAlive
import app.talralix.log.TimberTagDelegate
import app.talralix.log.logDebug
import app.talralix.log.logInfo
import app.talralix.log.logMessage
import com.norletor.phonekeyboard.presentation.loadingdialog.LoadingDialog
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import timber.log.Timber

abstract class FullscreenAd(unitId: String) : AdPool(unitId) {

    abstract fun renderAd(activity: Activity, session: AdSession)

    private val self = this
    val pending = ShowPending()
    final override val log: Timber.Tree by TimberTagDelegate("HakiFullscreenBase")
    init {
        // Gives pending a valid time mark before the first show; show2 resets it right before
        // waiting on a slot.
        pending.elapsedNanos = TimeSource.Monotonic.markNow()
    }

    final override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit,
    ) {
        // Prefers the activity behind the given context and falls back to the analytics tracker's
        // current activity when context is null or yields none.
        val activity = ((context?.let { activityOf(it) })
            ?: Analytics.currentActivity())

        logMessage(log, "show activity: $activity, request: $request, listener: $listener")
        if (activity == null || activity.isAlive.not()) {
            logInfo("activity đã bị huỷ,  không xử lí lần request này: $activity", log)
            // Each rejection still calls onCompleted, with a failed session carrying the reason,
            // so the caller hears back even when nothing is shown.
            onCompleted(failedSession(self, request, AdAnalytics.ACTIVITY_KILLED))
            return
        }

        if (isShowing.get() == true) {
            logDebug("đang có 1 ad khác đang show, không xử lí lần request này", log)
            onCompleted(failedSession(self, request, AdAnalytics.SHOW_IGNORED_BY_OTHER))
            return
        }
        // A non-null dialog marks a show already waiting on this instance.
        if (pending.dialog != null) {
            logDebug("đang có 1 ad khác chuẩn bị show, không xử lí lần request này", log)
            onCompleted(failedSession(self, request, AdAnalytics.SHOW_IGNORED_BY_OTHER))
            return
        }

        val slotRef = Ref.ObjectRef<AdSlot?>()
        slotRef.element = pollAdSlot2()
        // A polled slot that is missing or no longer fresh is replaced by a new slot bound to this
        // request.
        if (slotRef.element == null || slotRef.element!!.isFresh.not()) {
            logInfo("show(): slot load sẵn không hợp lệ, load ad mới. slot không hợp lệ: (${slotRef.element})", log)
            slotRef.element = AdSlot(self, request)
        }

        // Only DisableAdsOption.INSTANCE gets a loading dialog, which ShowLoadedCallback keeps up
        // for at least 400 ms.
        pending.dialog = when (request.dialog) {
            DisableAdsOption.INSTANCE -> {
                LoadingDialog()
            }

            else -> null
        }
        pending.dialog?.let {
            try {
                // The cast throws if the activity isn't a FragmentActivity. That and any other
                // show failure are caught and reported to Crashlytics, Timber and EventLogger
                // listeners, and the flow continues with pending.dialog still set.
                it.show((activity as FragmentActivity).supportFragmentManager, "HakiLoadingDialog")
            } catch (e: Throwable) {
                if (AdRequestBuilder.isDebugMode()) {
                    Toast.makeText(ContextHolder.appContext(), e.message, Toast.LENGTH_SHORT).show()
                }
                val msg = "runFaulty $pending"
                val bundle = Bundle()
                val line = EventLogger.formatMessage(bundle, msg)
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(line)
                Timber.v(line)
                Timber.e(e, msg)
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                for (sink in EventLogger.listeners) {
                    sink.onLogged(msg, e, bundle)
                }
            }
        }
        // Marked after the dialog is shown so the minimum display time counts from here.
        pending.elapsedNanos = TimeSource.Monotonic.markNow()
        logInfo("show(): Chờ slot load xong", log)
        slotRef.element!!.whenLoaded(
            request.timeout,
            ShowLoadedCallback(
                slotRef,
                this,
                request,
                listener,
                onCompleted,
                activity,
            ),
        )
    }

    companion object {
        /**
         * Shared by every FullscreenAd instance; while it reads true, show2 rejects new requests.
         */
        @JvmField
        val isShowing = AdLock()
    }
}
