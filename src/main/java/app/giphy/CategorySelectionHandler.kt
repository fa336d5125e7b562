/*
 * Reacts to a tap on a Giphy category by marking it as selected in its list and pointing the grid
 * at matching content. In mode 0 the top-level list is rebuilt with the tapped entry selected, and
 * the child list is replaced with that category's children. The grid then shows recents, trending
 * GIFs or a search for the category's query, checked in that order. In any other mode the child
 * list is rebuilt the same way, and the search text joins the query of the first top-level entry
 * that is selected or trending with the child's query. Each list update goes through the adapter's
 * differ, and a null adapter skips only its own update.
 */
package app.giphy

import com.norletor.phonekeyboard.databinding.LayoutGiphyKeyboardBinding
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.norletor.phonekeyboard.keyboard.giphy.GiphyCategory
import com.norletor.phonekeyboard.keyboard.giphy.GiphyKeyboard
import util.ColorParser

// Mode 0 handles a top-level category click, any other mode a child category click.
class CategorySelectionHandler(
    private val keyboard: GiphyKeyboard,
    private val gridHolder: LayoutGiphyKeyboardBinding,
    private val mode: Int
) : Function1<GiphyCategory, Unit> {

    override operator fun invoke(category: GiphyCategory) {
        val gphContent: GPHContent
        val keyboard = this.keyboard
        when (this.mode) {
            0 -> {
                val categoryAdapter = keyboard.categoryAdapter
                if (categoryAdapter != null) {
                    val currentList = categoryAdapter.differ.currentList
                    val arrayList = ArrayList<GiphyCategory>(currentList.size)
                    for (category1 in currentList) {
                        // Every entry is copied rather than changed in place, so the differ sees
                        // new items; selection follows ==, so any entry equal to the tapped one is
                        // marked as well.
                        arrayList.add(category1.copy(isSelected = category1 == category))
                    }
                    categoryAdapter.differ.submitList(arrayList, null)
                }
                val childAdapter1 = keyboard.childCategoryAdapter
                if (childAdapter1 != null) {
                    val children = category.children
                    val differ = childAdapter1.differ
                    // For the default trending and recent entries this submits an empty child list
                    // and clears the child strip.
                    differ.submitList(children, null)
                }
                val gridView = gridHolder.gridView
                // Recent is checked before trending, so a category with both flags set shows
                // recents.
                if (category.isRecent == true) {
                    gphContent = GPHContent.recents
                } else if (category.isTrending == true) {
                    gphContent = GPHContent.trendingGifs
                } else {
                    // Any other category searches GIFs by its own query.
                    gphContent = GPHContent.searchQuery(category.query, MediaType.gif)
                }
                gridView.setContent(gphContent)
            }
            else -> {
                val childAdapter = keyboard.childCategoryAdapter
                if (childAdapter != null) {
                    val currentList = childAdapter.differ.currentList
                    val arrayList2 = ArrayList<GiphyCategory>(currentList.size)
                    for (category2 in currentList) {
                        // Only the child list's selection changes here; the top-level selection
                        // stays as it was, so that it can supply the prefix below.
                        arrayList2.add(category2.copy(isSelected = category2 == category))
                    }
                    val differ2 = childAdapter.differ
                    differ2.submitList(arrayList2, null)
                }
                val contentType = MediaType.gif
                val categoryAdapter2 = keyboard.categoryAdapter
                val currentList2 = categoryAdapter2?.differ?.currentList
                // The child query is prefixed with the query of the selected (or trending) top-level category.
                var query = ""
                if (currentList2 != null) {
                    for (category3 in currentList2) {
                        // List order decides: the first entry that is selected or flagged trending
                        // supplies the prefix, and a null query on it gives an empty prefix.
                        if (category3.isSelected || category3.isTrending == true) {
                            query = category3.query ?: ""
                            break
                        }
                    }
                }
                // Example: a top-level query cats and a child query funny give "cats funny"; with
                // an empty prefix, the text starts with a space.
                val searchText = StringBuilder().append(query).append(' ').append(category.query).toString()
                // The final search text is logged before it is sent.
                ColorParser.log("Query: $searchText")
                val gphContent2 = GPHContent.searchQuery(searchText, contentType)
                val gridView = gridHolder.gridView
                gridView.setContent(gphContent2)
            }
        }
    }
}
