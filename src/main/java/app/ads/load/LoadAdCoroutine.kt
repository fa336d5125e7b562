/*
 * Suspending extension that forwards the query to manager.fetch and returns its result.
 */
package app.ads.load

import app.topics.TopicsQuery

internal suspend fun TopicsManagerHelper.loadAdCoroutine(slot: TopicsQuery) = manager.fetch(slot)
