/*
 * Reacts to every emission of the combined flow by refreshing the fragment's background.
 */
package com.norletor.phonekeyboard.presentation.custom

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBackgroundUpdates(flow: Flow<Array<Serializable>>, fragment: CustomizationFragment) {
    // The emitted values are ignored, and collectLatest cancels any unfinished block when a newer
    // array arrives.
    flow.collectLatest { _ ->
        fragment.updateBackground()
    }
}
