/*
 * Turns each Boolean from the combined download flow into an outcome. True saves the model through
 * the view model and makes it the current keyboard before onFinish, while false deletes the
 * model's files before onFailure. Both callbacks run on the main thread, and every emission runs
 * its branch again.
 */
package com.norletor.phonekeyboard.presentation

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DownloadResultCollector(
    private val viewModel: ActivityViewModel,
    private val keyboardModel: KeyboardModel,
    private val onFinish: () -> Unit,
    private val onFailure: () -> Unit
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.save(keyboardModel)
            KeyboardIMEV2.setCurrentKeyboardModel(keyboardModel)
            withContext(Dispatchers.Main) { onFinish() }
        } else {
            KeyboardMediaUtils.deleteModelFile(keyboardModel)
            withContext(Dispatchers.Main) { onFailure() }
        }
    }
}
