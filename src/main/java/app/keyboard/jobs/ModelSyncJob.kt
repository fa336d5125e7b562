package app.keyboard.jobs

import app.keyboard.ui.BaseKeyboardService
import app.keyboard.ui.suspendBlock
import app.keyboard.ui2.LoadEmojiCategoriesContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the emoji categories of the running keyboard into its view model.
 */
class ModelSyncJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = BaseKeyboardService.instance?.stickerViewModel ?: return
        suspendBlock<CoroutineScope>(LoadEmojiCategoriesContinuation(viewModel, null))(scope)
    }
}
