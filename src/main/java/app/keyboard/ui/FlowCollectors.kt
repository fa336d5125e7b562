package app.keyboard.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * The sticker list goes to the sticker panel.
 */
internal fun stickerListCollector(owner: BaseKeyboardService) = FlowCollector<Any?> { models ->
    suspendBlock<Any?>(StickerModelsUpdater(owner, null))(models)
}

/**
 * The page state shows its page and sets the bottom bar.
 */
internal fun statePrefCollector(owner: BaseKeyboardService) = FlowCollector<KeyboardState> { state ->
    suspendBlock<KeyboardState>(CategoryViewUpdater(owner, null))(state)
}

/**
 * The special-font flag swaps the font toolbar with the font menu button.
 */
internal fun specialFontCollector(owner: BaseKeyboardService) = FlowCollector<Boolean> { visible ->
    suspendBlock<Boolean>(PanelVisibilityToggle(owner, null))(visible)
}

/**
 * The listening flag switches the speech panel between listening and idle.
 */
internal fun listeningCollector(owner: BaseKeyboardService) = FlowCollector<Any?> { listening ->
    suspendBlock<Any?>(SpeechButtonUpdater(owner, null))(listening)
}
