package app.work.tasks

import android.os.Handler
import android.os.Looper

/**
 * Runs its action once, on the main thread, a given time after the last start; starting again
 * before then moves the run. TrackingInterceptor reports a placement's event through it.
 */
class ListenerHolder {

    var action: (() -> Any?)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val run = Runnable { action?.invoke() }

    fun start(delayMillis: Long) {
        handler.removeCallbacks(run)
        handler.postDelayed(run, delayMillis)
    }
}
