/*
 * Holds a fetch request and, when loaded, suspends while turning its pending result into a String.
 */
package app.fetch

import D.S

class FetchPageCoroutine(private val input: FetchRequest) {

    suspend fun load(): String {
        return input.pendingResult().S().f()
    }
}
