package com.norletor.phonekeyboard.utils

import kotlinx.coroutines.flow.SharedFlow

class FlowObserver<T>(
    private val flow: SharedFlow<T>,
    private val action: (T) -> Unit,
) {
    // Collecting a shared flow never completes normally
    suspend fun collect(): Nothing {
        // Runs action per value until the calling coroutine is cancelled.
        flow.collect { action(it) }
    }
}
