package layout

import android.view.View
import kotlinx.coroutines.delay

// Requests a layout of the root view every 50 ms until cancelled
internal suspend fun requestLayoutLoop(view: View) {
    // The first request comes after 50 ms; the loop ends only when the coroutine is cancelled.
    delay(50)
    while (true) {
        view.rootView?.requestLayout()
        delay(50)
    }
}
