package app.ui.handlers

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTextCoroutine(
    val state: TextOwner,
    val context: Context,
) {

    suspend fun invokeSuspend() {
        // The fetch runs on IO, and the state is updated back on the caller's dispatcher. A null
        // result leaves the state unchanged.
        val text: String? = withContext(Dispatchers.IO) {
            FetchTextCoroutine(context).invokeSuspend()
        }
        state.apply {
            text?.let {
                displayText = it
                customText = it
                textView?.text = it
            }
        }
    }
}
