package themepanel

import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Hands every list of the app's themes to the panel's first list (a copy, so the differ keeps its
 * own). Without an adapter the list is dropped.
 */
class MoreThemesCollector(private val keyboard: ChooseThemeKeyboard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        keyboard.moreModels.collect { list ->
            keyboard.moreThemeAdapter?.differ?.submitList(ArrayList(list as List<*>), null)
        }
    }
}
