/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving it on first use.
 */
package com.norletor.phonekeyboard.presentation.custom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
