package app.giphy

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GPHGridCallback
import com.norletor.phonekeyboard.databinding.LayoutGiphyKeyboardBinding
import com.norletor.phonekeyboard.keyboard.giphy.GiphyKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A picked GIF is sent to the editor by a GifShareJob, one at a time: a pick while a job runs is
 * ignored.
 */
class GiphyGridCallback(
    private val keyboard: GiphyKeyboard,
    private val gridHolder: LayoutGiphyKeyboardBinding,
) : GPHGridCallback {

    override fun contentDidUpdate(resultCount: Int) {
    }

    override fun didSelectMedia(media: Media) {
        val scope = keyboard.scope ?: return
        if (keyboard.job != null) return
        keyboard.job = scope.launch(Dispatchers.IO) { GifShareJob(media, keyboard, gridHolder).run() }
    }
}
