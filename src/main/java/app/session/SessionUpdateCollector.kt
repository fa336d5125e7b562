/*
 * Suspends while feeding each store update to a StoreCollector.
 */
package app.session

import collector.StoreCollector

internal class SessionUpdateCollector(
    private val store: SessionStore,
) {
    suspend fun collect() {
        store.updates.collect(StoreCollector(store, 1))
    }
}
