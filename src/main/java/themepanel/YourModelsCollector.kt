package themepanel

import com.norletor.phonekeyboard.data.remote.KeyboardModelHelper
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard
import com.norletor.phonekeyboard.keyboard.choosetheme.Model
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the theme panel's two lists: the user's own themes (made and downloaded, from the
 * database) and the app's themes. The current theme is marked selected in both.
 */
class YourModelsCollector(
    private val ime: KeyboardIMEV2,
    private val keyboard: ChooseThemeKeyboard,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentId = KeyboardIMEV2.currentModel().id
        keyboard.yourModelsState.value = (ime.repository.getAllCustom() + ime.repository.getLocal()).map { Model(it, isSelected = it.id == currentId) }
        // The first entry of the app's themes is the add button (no model), which opens the editor.
        keyboard.moreModelsState.value = listOf(Model()) + KeyboardModelHelper.INSTANCE.keyboardModelList.map { Model(it, isSelected = it.id == currentId) }
    }
}
