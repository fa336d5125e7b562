/*
 * Casts whatever the producer returns to ViewModelStoreOwner.
 */
package com.norletor.phonekeyboard.presentation.custom

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the result is not an owner.
        return ownerProducer() as ViewModelStoreOwner
    }

}
