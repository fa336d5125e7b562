package app.keyboard.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Started when the key view is bound. It starts the collectors that carry the service's state
 * into the views, each in its own coroutine, and completes without waiting for them.
 */
class StartupJob(private val owner: BaseKeyboardService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { CollectDataFlowJob(owner) }
        scope.launch { CollectPrefFlowJob(owner) }
        scope.launch { CollectRateFlowJob(owner) }
        scope.launch { CollectStatusFlowJob(owner) }
    }
}
