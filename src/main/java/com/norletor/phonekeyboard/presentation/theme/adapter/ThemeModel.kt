/*
 * Wraps a keyboard, Giphy or Pexels model with a type tag and a rewarded flag. Each secondary
 * constructor sets the tag from its argument's type, and data() casts back by that tag.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel

data class ThemeModel(val type: Int, val model: Any, val isRewarded: Boolean = false) {
    companion object {
        val TYPE_NORMAL = 0
        val TYPE_GIPHY = 1
        val TYPE_PEXELS = 2
    }

    constructor(model: KeyboardModel, isRewarded: Boolean = false) : this(
        TYPE_NORMAL,
        model,
        isRewarded
    )

    constructor(model: GiphyModel, isRewarded: Boolean = false) : this(
        TYPE_GIPHY,
        model,
        isRewarded
    )

    constructor(model: PexelsModel, isRewarded: Boolean = false) : this(
        TYPE_PEXELS,
        model,
        isRewarded
    )

    fun data(): Any {
        // Any tag other than GIPHY or PEXELS is treated as KeyboardModel. A model that does not
        // match its tag throws ClassCastException.
        return when (type) {
            TYPE_GIPHY -> model as GiphyModel
            TYPE_PEXELS -> model as PexelsModel
            else -> model as KeyboardModel
        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the kinds it handles.
     */
    interface ThemeOnClick {
        fun onClickKeyboard(model: KeyboardModel, isRewarded: Boolean) {}
        fun onClickGiphy(model: GiphyModel, isRewarded: Boolean) {}
        fun onClickPexels(model: PexelsModel, isRewarded: Boolean) {}
    }
}
