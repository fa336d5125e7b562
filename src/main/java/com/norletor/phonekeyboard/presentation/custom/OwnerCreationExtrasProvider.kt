/*
 * Gives creation extras from the producer or, failing that, from a lazily resolved owner.
 */
package com.norletor.phonekeyboard.presentation.custom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only on this path. Owners without a default factory yield
        // CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value.let { owner -> if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty })
    }
}
