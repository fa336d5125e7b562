package app.keyboard.jobs

import app.keyboard.ui.BaseKeyboardService
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the downloaded sticker models of the running keyboard into its view model.
 */
class ModelLoadJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BaseKeyboardService.instance?.stickerViewModel?.refreshStickers()
    }
}
