/*
 * Repeats root layout requests until the five-second timeout throws TimeoutCancellationException.
 */
package layout

import android.view.View
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

internal suspend fun layoutTimeoutWait(view: View) = withTimeout(5.seconds) {
    requestLayoutLoop(view)
}
