/*
 * Merges several flows into one that emits an array of their latest values.
 */
package com.norletor.phonekeyboard.presentation.custom

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CustomizationFragmentCombinedFlow(private val flows: Array<Flow<Serializable>>): Flow<Array<Serializable>>  {

    override suspend fun collect(collector: FlowCollector<Array<Serializable>>) {
        // Nothing is emitted until every flow has produced a value. After that, any flow's
        // emission re-emits the full array, in the same order as the flows.
        combine(*flows) { flowValues -> flowValues }.collect(collector)
    }

}
