/*
 * Finishes a fullscreen show once its slot reports a loaded or failed session. It tags the session
 * with the request and registers a visitor group that posts the caller's onCompleted to the UI
 * thread. On failure it returns a timed-out slot, clears pending and completes at once. On success
 * it renders the ad once the loading dialog has been up for at least 400 ms.
 */
package app.ads2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.talralix.ext.addVisitor
import app.talralix.ext.register
import app.talralix.log.logInfo
import app.talralix.log.logVerbose
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

internal class ShowLoadedCallback(
    private val slotRef: Ref.ObjectRef<AdSlot?>,
    private val fullscreen: FullscreenAd,
    private val request: AdRequest2,
    private val listener: AdSessionVisitor,
    private val onCompleted: (AdSession) -> Unit,
    private val activity: Activity,
) : (AdSession) -> Unit {
    override fun invoke(session: AdSession) {
        logInfo(
            "show(): load xong, tiếp tục chờ dialog hiện đủ thời gian, slot: ${slotRef.element} -> $session",
            fullscreen.log,
        )
        session.request = request
        val adSessionHolder: AdVisitorGroup =
            addVisitor(
                listener,
                emptyArray(),
            ) {
                // Completion reported through the visitor group is moved onto the activity's UI
                // thread before the caller sees it.
                this.onCompleted = { _: Any? ->
                    activity.runOnUiThread {
                        this@ShowLoadedCallback.onCompleted(session)
                    }
                }
            }
        register(session, adSessionHolder)
        if (!session.isLoaded) {
            logVerbose("load ad thất bại, kết thúc tiến trình $session", fullscreen.log)
            logInfo("load thất bại: ${session.error}", fullscreen.log)
            // Only a timeout puts the slot straight back for reuse; other failures drop it.
            if (session.state == AdAnalytics.TIMEOUT) {
                fullscreen.returnSlotAfter(slotRef.element!!, 0.seconds)
            }
            // Clearing pending removes the dialog marker, so the next show2 on this instance isn't
            // rejected.
            fullscreen.pending.clear()
            onCompleted(session)
            return
        }
        val completer: () -> Unit = {
            fullscreen.renderAd(
                activity,
                session,
            )
        }
        // Keep the loading dialog up for at least 400 ms before rendering
        val delay: Long = fullscreen.pending.let { holder ->
            if (holder.dialog != null) {
                (400L - holder.elapsedNanos.elapsedNow().inWholeMilliseconds).coerceAtLeast(0)
            } else {
                // Without a dialog there is no display time to wait out.
                0
            }
        }

        // Example: a dialog shown 150 ms ago gives 250 ms, so rendering is posted to the main
        // looper. At 500 ms the value clamps to 0, and renderAd runs right away on the current
        // thread.
        if (0 < delay) {
            Handler(Looper.getMainLooper())
                .postDelayed({
                    completer()
                }, delay)
        } else {
            completer()
        }
    }
}
