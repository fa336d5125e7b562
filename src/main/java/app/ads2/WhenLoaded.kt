@file:JvmName("WhenLoaded")

package app.ads2

import app.talralix.ext.failedSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits on the main thread for the slot's load to end, at most [timeout] ms, then hands the
 * session to [callback]; when the time runs out the callback gets a TIMEOUT session.
 */
fun launchWhenLoaded(slot: AdSlot, timeout: Long, callback: (AdSession) -> Any?): Job =
    CoroutineScope(Dispatchers.Main).launch {
        val session = withTimeoutOrNull(timeout) {
            while (slot.loadResult == null) {
                delay(50)
            }
            slot.loadResult
        }
        callback(session ?: failedSession(slot.loader, AdRequest2(), AdAnalytics.TIMEOUT))
    }
