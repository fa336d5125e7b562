package themepanel

import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Hands every list of the user's own themes to the panel's second list (a copy, so the differ
 * keeps its own). Without an adapter the list is dropped.
 */
class YourThemesCollector(private val keyboard: ChooseThemeKeyboard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        keyboard.yourModels.collect { list ->
            keyboard.yourThemeAdapter?.differ?.submitList(ArrayList(list as List<*>), null)
        }
    }
}
