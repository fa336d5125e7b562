/*
 * Fills the Giphy keyboard's category strip, but only when its adapter exists and is still empty.
 * Categories are read as JSON from a file in the app's files directory, and any exception falls
 * back to the bundled raw resource. A trending entry and a recent entry are then appended, and the
 * combined list goes to the adapter's differ on the main thread. The class is itself a suspending
 * function of a CoroutineScope, so it can be passed where such a block is expected; invoke ignores
 * the scope.
 */
package app.giphy

import app.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.giphy.GiphyCategory
import com.norletor.phonekeyboard.keyboard.giphy.GiphyKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CategoryLoader(private val keyboard: GiphyKeyboard) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val adapter = keyboard.categoryAdapter
        // Once any list has been submitted, the item count is no longer zero, so later calls do
        // nothing; a null adapter also skips loading.
        if (adapter != null && adapter.itemCount == 0) {
            // Both defaults have an empty query and no children, so selection handling chooses
            // their content by the trending and recent flags; trending starts out selected.
            val defaultCategories = listOf(
                GiphyCategory("", "🔥", isTrending = true, isRecent = false, children = emptyList(), isSelected = true),
                GiphyCategory("", "🕒", isTrending = false, isRecent = true, children = emptyList())
            )

            // Categories stored in filesDir, else the ones bundled as a raw resource.
            val categories: List<GiphyCategory> = try {
                val jsonString = File(AppContextHolder.context.filesDir, "giphy_categories.json").readText()
                Gson().fromJson(jsonString, object : TypeToken<List<GiphyCategory>>() {}.type)
            } catch (exception: Exception) {
                val str = AppContextHolder.context.resources.openRawResource(R.raw.giphy_categories)
                    .bufferedReader().use { it.readText() }
                Gson().fromJson(str, object : TypeToken<List<GiphyCategory>>() {}.type)
            }

            // The defaults go after the loaded categories, e.g. 12 loaded entries give a 14-entry
            // list ending with trending and then recent.
            val list = categories + defaultCategories
            withContext(Dispatchers.Main) {
                // The adapter is read again on the main thread, so if it has become null by then,
                // nothing is submitted.
                keyboard.categoryAdapter?.differ?.submitList(list)
            }
        }
    }
}
