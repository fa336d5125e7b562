package com.norletor.phonekeyboard.presentation.custom

import kotlinx.coroutines.flow.Flow
import java.io.Serializable

/**
 * Array factory for combining the flows observed in CustomizationFragment.setUpObserver.
 */
internal class CustomizationFragmentCombineArray(private val flows: Array<out Flow<*>>) : () -> Array<Serializable?> {
    /**
     * One null slot per flow, so the array length must equal the number of flows passed in.
     */
    override fun invoke(): Array<Serializable?> { return arrayOfNulls<Serializable>(flows.size) }
}
