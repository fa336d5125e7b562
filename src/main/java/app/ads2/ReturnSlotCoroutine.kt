/*
 * Suspends for the given duration, then puts the slot back in the pool.
 */
package app.ads2

import kotlin.time.Duration
import kotlinx.coroutines.delay

internal suspend fun returnSlotCoroutine(delay: Duration, pool: AdPool, slot: AdSlot) {
    delay(delay)
    pool.putAdSlot2(slot)
}
