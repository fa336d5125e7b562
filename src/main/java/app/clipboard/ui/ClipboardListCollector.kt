package app.clipboard.ui

import app.keyboard.ui.suspendBlock
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Hands every clipboard list of the keyboard's view model to the clipboard panel, until the
 * coroutine is cancelled.
 */
class ClipboardListCollector(
    private val ime: KeyboardIMEV2,
    private val keyboard: ClipboardKeyboard,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ime.stickerViewModel.clipboardMessagesFlow.collectLatest(suspendBlock(ClipboardListUpdater(keyboard, null)))
    }
}
