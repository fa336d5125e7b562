/*
 * Holds the key styles offered for selection and exposes them read-only as keyTypes, starting with
 * NORMAL_BUTTON selected; setKeyType moves the selection.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import androidx.lifecycle.ViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.KeyType
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.SimpleButtonTypeColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CustomizationKeysViewModel : ViewModel() {
    private val _keyTypes = MutableStateFlow(
        listOf(
            SimpleButtonTypeColor(keyType = KeyType.NORMAL_BUTTON, drawable = 2131165890, isSelected = true),
            SimpleButtonTypeColor(keyType = KeyType.NORMAL_BORDER, drawable = 2131165887),
            SimpleButtonTypeColor(keyType = KeyType.NON_TEXT_BORDER, drawable = 2131165894),
            SimpleButtonTypeColor(keyType = KeyType.NON_TEXT_COLOR, drawable = 2131165897),
        )
    )
    val keyTypes: StateFlow<List<SimpleButtonTypeColor>> = _keyTypes.asStateFlow()

    fun setKeyType(keyType: KeyType) {
        // Rebuilds every entry so that only items whose keyType equals the argument are selected.
        // For example, setKeyType(NON_TEXT_BORDER) marks the third entry and clears the other
        // three, while a type not in the list leaves none selected.
        _keyTypes.value = _keyTypes.value.map {
            it.copy(
                isSelected = it.keyType == keyType
            )
        }
    }
}
