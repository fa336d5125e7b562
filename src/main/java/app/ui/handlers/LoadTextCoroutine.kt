/*
 * Runs AdvertisingIdFetcher on the IO dispatcher, then writes a non-null result into the row's
 * value, hint and visible input view. With hint set, a ClickHandler action 1 click copies this
 * text.
 */
package app.ui.handlers

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTextCoroutine(
    val state: TextInputRow,
    val context: Context,
) {

    suspend fun invokeSuspend() {
        val text: String? = withContext(Dispatchers.IO) {
            AdvertisingIdFetcher(context, null).invokeSuspend(Unit) as String?
        }
        state.apply {
            text?.let {
                value = it
                hint = it
                inputView?.setText(it)
            }
        }
    }
}
