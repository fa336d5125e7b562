/*
 * Shows kaomoji categories in a vertical list with ad views mixed in, and opens a search result
 * screen when a category is tapped. setupView builds the adapter with a click callback and
 * attaches it to the RecyclerView. setUpObserver calls loadData, which reads the view model's
 * kaomoji data on an IO coroutine and hands the list to the adapter on the main thread. If the
 * adapter is still null at that point, the safe call skips the update.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji

import ads.AdViewFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentHomeTextArtBinding
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import app.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigate

@AndroidEntryPoint
class HomeKaomojiFragment : Hilt_HomeKaomojiFragment<FragmentHomeTextArtBinding>() {

    /**
     * viewModels() scopes the view model to this fragment.
     */
    val viewModel: TextArtViewModel by viewModels()

    /**
     * Stays null unless setupView runs with a non-null binding.
     */
    var adapter: KaomojiAdapter? = null

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeTextArtBinding =
        FragmentHomeTextArtBinding::inflate

    override val screenName: String
        get() = "scSticker_TabKaomoji"

    override fun setupView() {
        super.setupView()
        binding?.run {
            adapter = KaomojiAdapter(
                scope = lifecycleScope,
            ) { textArtCategory ->
                navigate(textArtCategory)
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        loadData()
    }

    fun loadData() {
        // The view lifecycle scope cancels this job when the fragment's view is destroyed, so the
        // update never reaches a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val data = viewModel.kaomoji

            // The adapter is updated on the main thread
            withContext(Dispatchers.Main) {
                adapter?.apply {
                    models = (
                        data.toListAdModel2Interval(100000, 2, 5, 1) {
                            val view = AdViewFactory.create(Analytics.context, "scSticker_tabKaomoji_INLINE_LIST")
                            view.nativeLayout = 2131493039
                            view
                        }
                    )

                    // The whole list is replaced, so the full list is refreshed.
                    notifyDataSetChanged()
                }
            }
        }
    }


    fun navigate(category: ImageTextCategories) {
        // Navigation is passed as the last callback of logEvent, so it runs only when logEvent
        // invokes it.
        Analytics.logEvent("scSticker_TabKaomoji_More_Click", AdType.INTERSTITIAL, params = {
            category.textTitle?.let { param("kaomojiName", it) }
        }, callback = {
            parentFragment?.parentFragment?.navigate(R.id.action_to_search_result, bundleOf("key_type" to true, "data_key" to category))
        })
    }
}
