package app.ads.pending

import com.norletor.phonekeyboard.presentation.loadingdialog.LoadingDialog
import kotlin.time.TimeSource

/** A fullscreen show waiting for its slot: the loading dialog, if any, and when the wait began. */
class ShowPending {
    var dialog: LoadingDialog? = null
    var elapsedNanos: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow()

    /** Closes the loading dialog and forgets it, so the next show may start. */
    fun clear() {
        dialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
        dialog = null
    }

    override fun toString(): String = "ShowPending(dialog=$dialog)"
}
