/*
 * Returns the activity's ViewModelStore, so ViewModels stored there outlive the fragment and are
 * shared across it.
 */
package com.norletor.phonekeyboard.presentation.custom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
