/*
 * Shows text-art categories in a two-column grid with inline ad views mixed in, and opens another
 * screen when a category is tapped. setupView creates the adapter and grid layout. setUpObserver
 * then calls loadData, which reads the categories from the view model off the main thread and
 * submits them to that adapter on the main thread. A tap logs an analytics event and navigates
 * through the grandparent fragment, passing the category in a bundle.
 */
package com.norletor.phonekeyboard.presentation.hometextart

import ads.AdViewFactory
import app.analytics.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.HakiAdView
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentHomeTextArtBinding
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigate

@AndroidEntryPoint
open class HomeTextArtFragment : Hilt_HomeTextArtFragment<FragmentHomeTextArtBinding>() {

    val viewModel: TextArtViewModel by viewModels()
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeTextArtBinding =
        FragmentHomeTextArtBinding::inflate
    override val screenName: String get() = "scSticker_TabTextArt"

    /**
     * Stays null until setupView runs, and loadData's safe call skips the submit while it is null.
     */
    var adapter: TextArtAdapter? = null

    override fun setupView() {
        super.setupView()
        binding?.apply {

            // Taps go to the open navigate method, so a subclass can change where a category
            // leads.
            adapter = TextArtAdapter(lifecycleScope) { category ->
                navigate(category)
            }
            recyclerView.adapter = adapter

            val layoutManager = GridLayoutManager(requireContext(), 2)
            // Ad items span the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Ad rows take both spans and every other item takes one, so with two columns an
                // ad always sits alone on its row while categories pair up. It falls back to 1
                // when no adapter is attached.
                override fun getSpanSize(position: Int): Int {
                    val adapt = recyclerView.adapter ?: return 1
                    return if (adapt.getItemViewType(position) == AdModel.TYPE_AD) 2 else 1
                }
            }
            recyclerView.layoutManager = layoutManager
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        loadData()
    }

    open fun loadData() {
        // The job runs in the view lifecycle scope, so it is cancelled with the view. It switches
        // back to Main before touching the adapter.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val data = viewModel.getTextArt()
            withContext(Dispatchers.Main) {
                adapter?.submitList(
                    data.toListAdModel2Interval(100000, 4, 8, 2) {
                        createInlineAdView()
                    }
                )
            }
        }
    }

    open fun navigate(category: ImageTextCategories) {
        // textArtName is added only when the category has a non-null textTitle.
        Analytics.logEvent("scSticker_TabTextArt_Add_CLICK", AdType.INTERSTITIAL,
            params = {
                category.textTitle?.let { title -> param("textArtName", title) }
            }) {
            // Nothing is navigated if either the parent or the grandparent fragment is null.
            parentFragment?.parentFragment?.navigate(
                2131297391,
                bundleOf("key_type" to false, "data_key" to category)
            )
        }
    }
    /**
     * Calls prepare on the view before it sets the native layout and the button colour.
     */
    private fun HomeTextArtFragment.createInlineAdView(): HakiAdView {
        val view = AdViewFactory.create(Analytics.context, "scSticker_tabTextArt_INLINE_LIST")
        AdViewFactory.prepare(view)
        view.nativeLayout = R.layout.sticker_native_ad_view_layout
        view.nativeButtonBackgroundColor = 0xFF8F4AF8.toInt()
        return view
    }

}
