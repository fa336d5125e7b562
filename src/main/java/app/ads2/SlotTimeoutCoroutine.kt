/*
 * Waits timeoutAt milliseconds, then on the main thread asks the slot to load the request.
 */
package app.ads2

import app.core.runOnMainSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun slotTimeoutCoroutine(
    timeoutAt: Long,
    slot: AdSlot,
    request: AdRequest2,
    scope: CoroutineScope,
) {
    delay(timeoutAt)
    scope.runOnMainSuspend {
        slot.load(request)
    }
}
