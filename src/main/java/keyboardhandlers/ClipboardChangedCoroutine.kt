package keyboardhandlers

import app.keyboard.ui.suspendBlock
import app.keyboard.ui2.InsertClipboardMessageContinuation
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs after the primary clip changed: its text becomes a new clipboard entry, unless the
 * clipboard panel put it there itself. The IME's listener is then added again, since
 * onPrimaryClipChanged removed it.
 */
class ClipboardChangedCoroutine(private val ime: KeyboardIMEV2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clipboardManager = ime.clipboardManager
        try {
            if (ime.trackClipChange) {
                val clip = clipboardManager?.primaryClip
                val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(ime)?.toString() else null
                if (!text.isNullOrEmpty()) {
                    val viewModel = ime.stickerViewModel
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = suspendBlock(InsertClipboardMessageContinuation(viewModel, ClipboardModel(text), null))
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ime.trackClipChange = true
            clipboardManager?.addPrimaryClipChangedListener(ime)
        }
    }
}
