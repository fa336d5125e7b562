/*
 * Runs a theme search screen with a text field, a horizontal grid of suggestions, and a two-column
 * result grid that has native ads mixed in. Typing only toggles the clear icon. A search runs from
 * the send IME action, the search button, the clear icon or a suggestion tap, and every path ends
 * in search(), which pushes the field text into HomeThemeViewModel. The view model's flows then
 * drive the screen: textQuery sets the header, themeList fills the results, loadingOthers toggles
 * the progress bar and paging, and suggestionMap fills the suggestions. Tapping a result opens
 * ThemeApplyDialogFragment, downloads through ActivityViewModel, shows an interstitial and then
 * navigates.
 */
package com.norletor.phonekeyboard.presentation.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.placement
import ads.placement as showAd
import ads.placement as showAdWithConfig
import app.ads2.AdRequest2
import app.ads2.DisableAdsOption
import app.analytics.Analytics
import ads.AdViewFactory
import ads.AdViewFactory.prepare as setupAdView
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.data.search.SearchSuggestionMap
import com.norletor.phonekeyboard.databinding.FragmentSearchBinding
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeModel
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeV2Adapter
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.collectStateFlow
import extensions.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigate
import navigation.navigateBack
import extensions.hide
import extensions.show

class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>() {
    /**
     * The same "scSearch" prefix is used in the placement and ad names below.
     */
    override val screenName: String
        get() = "scSearch"
    override val inflate: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentSearchBinding
        get() = FragmentSearchBinding::inflate
    /**
     * ivBack calls this same handler, so the back button and the toolbar arrow share one path.
     */
    override val backHandler: (() -> Unit)?
        get() = { navigateBack() }
    val viewModel: HomeThemeViewModel by viewModels()
    val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Kept on the fragment rather than the view and created only while null, so one adapter
     * instance is reused each time the view is rebuilt.
     */
    var searchSuggestionAdapter: SearchSuggestionAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before the collectors start, so the first emissions find
        // the adapters attached.
        setupViewOnCreated()
        setupObserverOnCreated()
    }

    private fun setupObserverOnCreated() {
        // Called before any collector is registered, so the screen's initial state is prepared
        // before the flows are read.
        viewModel.initSearchScrene()
        collectStateFlow(viewModel.textQuery) {
            binding?.let { binding ->
                if (it.isEmpty()) {
                    binding.textView.text = getString(R.string.press_on_search)
                } else {
                    binding.textView.text = getString(R.string.history_search)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest drops the handling of an older list when a newer one arrives, so only
            // the latest results reach the adapter.
            viewModel.themeList.collectLatest { themes ->
                if (themes.isEmpty()) {
                    binding?.rcvData?.hide()
                    // With no results, the recommendations stay hidden only while more items are
                    // still loading, which avoids showing them next to an unfinished search.
                    if (viewModel.loadingOthers.value) {
                        binding?.topRecommend?.hide()
                    } else {
                        binding?.topRecommend?.show()
                    }
                } else {
                    binding?.rcvData?.show()
                    binding?.topRecommend?.show()
                }
                (binding?.rcvData?.adapter as? ThemeV2Adapter)?.submitList(
                    themes.toListAdModel2Interval(10000, 4, 10, 2) {
                        // Inline native ad shown between themes
                        val adView = AdViewFactory.create(Analytics.context, "scSearch_INLINE_ListTheme")
                        // The factory lambda builds a fresh native ad view for each ad slot that
                        // toListAdModel2Interval inserts among the themes. The second lambda,
                        // given to submitList with the list, scrolls the results back to the first
                        // position.
                        setupAdView(adView)
                        adView.nativeLayout = 2131493015
                        adView
                    },
                    { binding?.rcvData?.scrollToPosition(0) }
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The progress bar mirrors loadingOthers directly, so it is visible for exactly as
            // long as the flag is true.
            viewModel.loadingOthers.collectLatest {
                if (it) {
                    binding?.progressBar?.show()
                } else {
                    binding?.progressBar?.hide()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.suggestionMap.collectLatest { list: List<SearchSuggestionMap> ->
                searchSuggestionAdapter?.diff?.submitList(list, null)
            }
        }
    }

    private fun setupViewOnCreated() {
        binding?.apply {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Only this callback acts: it keeps the clear icon visible exactly when the field
                // holds text, and no search runs while typing.
                override fun afterTextChanged(s: Editable?) {
                    if (s?.toString().orEmpty().isEmpty()) {
                        ivClear.hide()
                    } else {
                        ivClear.show()
                    }
                }
            })
            etSearch.setOnEditorActionListener { _, value, _ ->

                return@setOnEditorActionListener when (value) {
                    // Only the send action is handled. Returning true consumes it after the search
                    // and closes the keyboard, while false leaves every other action to the
                    // system.
                    EditorInfo.IME_ACTION_SEND -> {
                        search()
                        activity?.window?.let { etSearch.hideKeyboard(it) }
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            ivBack.setOnClickListener { backHandler?.invoke() }
            if (searchSuggestionAdapter == null) {
                // The first callback only logs the tapped suggestion under themeName. The second
                // copies the suggestion into the field and searches at once.
                searchSuggestionAdapter = SearchSuggestionAdapter({ query ->
                    placement("scSearch_Recommend_Item_CLICK", params = { param("themeName", query) }) {}
                }, { query ->
                    this@SearchFragment.binding?.etSearch?.let { field ->
                        field.text = Editable.Factory.getInstance().newEditable(query)
                        // Posting defers the cursor move until the new text has been applied, so
                        // for "cat" the selection lands at index 3.
                        field.post { field.setSelection(query.length) }
                    }
                    search()
                })
            }
            btnSearch.setOnClickListener { search() }

            rcvSuggestions.adapter = searchSuggestionAdapter

            // Three rows scrolling sideways, so suggestions fill columns of three.
            rcvSuggestions.layoutManager = GridLayoutManager(root.context, 3, RecyclerView.HORIZONTAL, false)
            ivClear.setOnClickListener {
                // Clearing also runs search(), which sets an empty query and turns the heading
                // back to the press-to-search prompt.
                etSearch.setText("")
                search()
            }

            // Loads more results once the last item is visible
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rcv, dx, dy)
                    // The cast holds because rcvData is given a GridLayoutManager, which extends
                    // LinearLayoutManager.
                    val lm = rcv.layoutManager as LinearLayoutManager
                    // Paging fires once the last item is visible. With 20 items and last visible
                    // index 19, 19 + 1 >= 20 is true. If the adapter is null, the count is 0 and
                    // the condition is always true.
                    if (lm.findLastVisibleItemPosition() + 1 >= (rcv.adapter?.itemCount
                            ?: 0)
                    ) {
                        // The loadingOthers guard stops repeated scroll events from starting a
                        // second page request while one is already running.
                        if (viewModel.loadingOthers.value) {
                            return
                        }
                        viewModel.searchOthers()
                    }
                }
            }

            rcvData.addOnScrollListener(scrollListener)
            // The adapter receives the view lifecycle scope, so any work it launches ends with the
            // view.
            rcvData.adapter = ThemeV2Adapter(viewLifecycleOwner.lifecycleScope, onClick = object : ThemeModel.ThemeOnClick {
                override fun onClickGiphy(model: GiphyModel, longPress: Boolean) {
                    super.onClickGiphy(model, longPress)
                    // Nothing opens if the fragment has no context. The captured context is what
                    // downloadGiphy receives.
                    context?.let { context ->
                        ThemeApplyDialogFragment.show(this@SearchFragment, model, {}, {
                            mainActivity?.showHideLoadingDialog(true, true)
                            // The first callback only closes the loader. The second closes it,
                            // shows an interstitial with ads-disable dialog options, and then
                            // navigates with the model and a category built from the current
                            // query.
                            activityViewModel.downloadGiphy(model, context, {
                                mainActivity?.showHideLoadingDialog(false)
                            }, {
                                mainActivity?.let { activity ->
                                    activity.showHideLoadingDialog(false)
                                    showAdWithConfig(
                                        "scSearch_CLICK_Item",
                                        AdType.INTERSTITIAL,
                                        AdRequest2().apply { dialog = DisableAdsOption.INSTANCE }
                                    ) {
                                        navigate(
                                            2131297415,
                                            bundleOf(
                                                "THEME_MODEL_KEY" to model,
                                                "CATEGORY_KEY" to KeyboardCategory(0, viewModel.textQuery.value, emptyList())
                                            )
                                        )
                                    }
                                }
                            })
                        })
                    }

                }
                override fun onClickKeyboard(model: KeyboardModel, longPress: Boolean) {
                    // Unlike the Giphy and Pexels paths, a failure shows a toast, and the
                    // destination gets only the model, with no CATEGORY_KEY.
                    ThemeApplyDialogFragment.show(this@SearchFragment, model, onClick = {
                        mainActivity?.showHideLoadingDialog(true)
                        activityViewModel.download(model, onProgressUpdate = { progress ->
                            mainActivity?.updateLoadingDialogProgress(progress)
                        }, onFailure = {
                            MainApplication.showToast("Download failed")
                            mainActivity?.showHideLoadingDialog(false)
                        }, onFinish = {
                            mainActivity?.showHideLoadingDialog(false)
                            showAd(
                                "scSearch_CLICK_Item",
                                AdType.INTERSTITIAL,
                                params = { param("themeName", "${model.categoryId}_${model.name}") }
                            ) {
                                navigate(2131297415, bundleOf("THEME_MODEL_KEY" to model))
                            }
                        })
                    })
                }

                override fun onClickPexels(model: PexelsModel, longPress: Boolean) {
                    super.onClickPexels(model, longPress)
                    context?.let {
                        ThemeApplyDialogFragment.show(this@SearchFragment, model, {}, {
                            mainActivity?.showHideLoadingDialog(true, true)
                            // Same flow as the Giphy case: the first callback only hides the
                            // loader, and the second shows the interstitial before navigating with
                            // the query-based category.
                            activityViewModel.downloadPexels(model, {
                                mainActivity?.showHideLoadingDialog(false)
                            }, {
                                mainActivity?.let { activity ->
                                    activity.showHideLoadingDialog(false)
                                    showAdWithConfig(
                                        "scSearch_CLICK_Item",
                                        AdType.INTERSTITIAL,
                                        AdRequest2().apply { dialog = DisableAdsOption.INSTANCE }
                                    ) {
                                        navigate(
                                            2131297415,
                                            bundleOf(
                                                "THEME_MODEL_KEY" to model,
                                                "CATEGORY_KEY" to KeyboardCategory(0, viewModel.textQuery.value, emptyList())
                                            )
                                        )
                                    }
                                }
                            })
                        })
                    }
                }
            })
            val layout = GridLayoutManager(root.context, 2)
            // Ads take the full row
            layout.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Ad items span both columns and themes take one column each. So after two
                    // themes, an ad sits alone on its own row.
                    return if(rcvData.adapter?.getItemViewType(position) == AdModel.TYPE_AD) {
                        2
                    } else {
                        1
                    }
                }

            }
            rcvData.layoutManager = layout
            rcvData.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    if(layoutManager.findLastVisibleItemPosition() + 1 >= (recyclerView.adapter?.itemCount
                            ?: 0)
                    ) {
                        if(viewModel.searchState.value.isLoading) {
                            return
                        }
                    }
                }
            })

            // Starts loading the ad held by ivAdQc once all the views are wired.
            ivAdQc.loadAd()
        }


    }

    fun search()  {

        // The analytics event is sent only when the text has a non-blank character after trimming.
        // For example, "  " logs nothing.
        binding?.etSearch?.text?.toString()?.takeIf {
            it.trim().isNotEmpty()
        }?.let { query ->
            placement("scSearch_Search_CLICK", params = { param("searchValue", query) }) {}
        }
        // setQuery always receives the untrimmed text, even when it is blank, so clearing the
        // field still resets the query.
        viewModel.setQuery(binding?.etSearch?.text.toString())
    }
}
