/*
 * Shows one keyboard category's themes in a two-column grid with inline native ads, and sends a
 * tapped item through an apply dialog, an optional download, a full-screen ad and then navigation.
 * The list combines this fragment's own extra models with the parent's per-category theme map and
 * its color-search flag, sorted by type and interleaved with ad views. getBundle reads the
 * category from the arguments and passes it to the view model. setupViewOnViewCreated builds the
 * adapter and grid, and setupObserverOnViewCreated wires the flows. A theme id sent through the
 * activity view model is held until the next list emission opens it.
 */
package com.norletor.phonekeyboard.presentation.homefrag

import android.view.LayoutInflater
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdShowHelper
import ads.FullScreenAdProvider
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.analytics.Analytics
import app.placement.AdPlacementBuilder
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.databinding.ItemHomeThemeV2Binding
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeModel
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeV2Adapter
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation.needsKeyboardActivation as needKeyboardActivation
import com.norletor.phonekeyboard.presentation.rating.showRatingDialog
import ads.AdViewFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.navigate as navigateSafe

class HomeThemeV2Fragment : Hilt_HomeThemeV2Fragment<ItemHomeThemeV2Binding, HomeThemeViewModel>() {
    /**
     * Scoped to this fragment, while activityViewModel is shared with the activity and carries
     * navigation data and the download calls.
     */
    private val viewModel by viewModels<HomeThemeV2ViewModel>()
    private val activityViewModel by activityViewModels<ActivityViewModel>()

    private var activateKeyboardDialog: ActivateKeyboardDialogFragment? = null

    /**
     * Null until getBundle finds a category argument; it feeds the tracking parameters and every
     * navigation bundle.
     */
    var category: KeyboardCategory? = null

    /**
     * A pending theme id taken from the activity's navigation data; checkInitTheme consumes it
     * once and clears it.
     */
    private var initThemeId: Int? = null

    companion object {
        const val CATEGORY_KEY = "category"
        /**
         * The category travels in the arguments bundle so a recreated fragment gets it back
         * through getBundle.
         */
        fun create(category: KeyboardCategory): HomeThemeV2Fragment {
            return HomeThemeV2Fragment().apply {
                arguments = bundleOf(
                    CATEGORY_KEY to category
                )
            }
        }
    }

    /**
     * Kept across view recreation: setupViewOnViewCreated builds it only when null, and
     * onDestroyView detaches it without dropping it.
     */
    var adapter: ThemeV2Adapter? = null

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        // The registered callback dismisses the activation dialog once needKeyboardActivation
        // reports false.
        registerCallback {
            if (!needKeyboardActivation()) {
                activateKeyboardDialog?.dismissAllowingStateLoss()
            }
        }
        viewModel.initLoadGiphy()

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits again whenever any of the three flows changes, so a shuffle, a Giphy
            // page or a color-search toggle all resubmit the whole list.
            combine(
                viewModel.otherModels,
                parentViewModel.themeMap,
                parentViewModel.isSearchColor
            ) { otherModels, themeMap, isColor ->
                val colorModels = if (isColor) emptyList() else otherModels
                // A category missing from the map yields an empty list. For example, 6 themes plus
                // 3 other models give 9 items sorted by type, or only the 6 themes while color
                // search is on.
                val models = themeMap[category] ?: emptyList()
                (models + colorModels)
                    .sortedBy { it.type }
            }
                .collectLatest {
                    // Runs before the submit, so a pending theme opens as soon as theme data
                    // arrives.
                    checkInitTheme()
                    // Stops the pull-to-refresh spinner started by the refresh listener.
                    binding?.root?.isRefreshing = false
                    adapter?.submitList(
                        it.toListAdModel2Interval(10000, 4, 10, 2) {
                            // Inline native ad shown between the themes
                            val adView = AdViewFactory.create(Analytics.context, "scTheme_INLINE_LIST")
                            // Each ad slot gets a new view built for its placement and prepared
                            // before its layout is set.
                            AdViewFactory.prepare(adView)
                            adView.nativeLayout = 2131493015
                            adView
                        }
                    ) {
                        // The commit callback runs after the diff is applied, so position 0 is the
                        // new first item. The flag is cleared so later emissions don't jump back
                        // to the top.
                        if (viewModel.needToScrollFirstItem) {
                            binding?.recyclerView?.scrollToPosition(0)
                            viewModel.needToScrollFirstItem = false
                        }
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.dataNavScreen.collectLatest {
                // A DataTheme value is consumed once: its id is stored and the shared state is
                // reset to None so it is not picked up again.
                if (it is ActivityViewModel.DataNavScreen.DataTheme) {
                    initThemeId = it.id
                    activityViewModel.setDataNavScreen(ActivityViewModel.DataNavScreen.None)
                }
            }
        }
    }

    /**
     * Searches every category's list in the parent map, not only this one, and matches only
     * KeyboardModel items by id. The id is cleared even when nothing matches, so the lookup is
     * tried once.
     */
    private fun checkInitTheme() {
        initThemeId?.let { id ->
            parentViewModel.themeMap.value.values.flatten()
                .firstOrNull { model ->
                    (model.data() as? KeyboardModel)?.id == id
                }
                ?.let {
                    // Opened with isRewarded true, so the rewarded ad placement is used.
                    onClickTheme(true, it.data() as KeyboardModel)
                }
            initThemeId = null
        }
    }

    /**
     * Does nothing unless the parent is a HomeV2Fragment. It is set to false before an apply
     * dialog opens, and the dialog is handed a callback that sets it back to true.
     */
    fun toggleScroll(canScroll: Boolean) {
        (parentFragment as? HomeV2Fragment)?.shouldScroll = canScroll
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.apply {
            // This return leaves the whole method, so no listener, adapter or layout is set up
            // without a category.
            val currentCategory = viewModel.category ?: return
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast holds because the GridLayoutManager set below is a
                    // LinearLayoutManager subclass.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = recyclerView.adapter?.itemCount ?: 0

                    // Load more once the last item is visible
                    val isLastThreeItem = lastVisibleItemPosition + 1 >= totalItemCount
                    // With 20 items, a last visible index of 19 gives 20 >= 20 and triggers a
                    // load. An empty list gives -1 + 1 >= 0, which also loads.
                    if (isLastThreeItem) {
                        // onScrolled fires repeatedly, so this check stops a second request while
                        // one is running.
                        if (viewModel.loadingGiphy.value) return
                        viewModel.lazyLoadGiphy(currentCategory)
                    }
                }
            }
            recyclerView.addOnScrollListener(scrollListener)
            if (adapter == null) {
                // Uses the fragment's lifecycleScope, which outlives the view just as the kept
                // adapter does.
                adapter = ThemeV2Adapter(lifecycleScope, onClick = object : ThemeModel.ThemeOnClick {
                    override fun onClickKeyboard(model: KeyboardModel, isRewarded: Boolean) {
                        onClickTheme(isRewarded, model)
                    }

                    override fun onClickPexels(
                        model: PexelsModel,
                        isRewarded: Boolean
                    ) {
                        onPexelsClick(isRewarded, model, currentCategory)
                    }

                    override fun onClickGiphy(
                        model: GiphyModel,
                        isRewarded: Boolean
                    ) {
                        onGiphyClick(model, currentCategory, isRewarded)
                    }
                })
            }
            recyclerView.adapter = adapter
            val layoutManager = GridLayoutManager(root.context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Ad rows take both spans while every other item takes one, so two themes
                    // share a row and an ad fills a row alone.
                    return when (recyclerView.adapter?.getItemViewType(position)) {
                        AdModel.TYPE_AD -> 2
                        else -> 1
                    }
                }
            }
            recyclerView.layoutManager = layoutManager
            // Shuffling both sources makes the combined flow emit again. That resubmits the list,
            // stops the spinner and, through the flag, scrolls to the top.
            root.setOnRefreshListener {
                viewModel.needToScrollFirstItem = true
                parentViewModel.shuffle(currentCategory)
                viewModel.shuffle()
            }
        }
    }

    /**
     * Placement depends on isRewarded. After the apply dialog confirms, the image is downloaded
     * under a loading dialog, and only on success is the ad shown before onLifecycleComplete
     * decides the outcome.
     */
    private fun onPexelsClick(isRewarded: Boolean, model: PexelsModel, category: KeyboardCategory) {
        val ad = if (!isRewarded) {
            FullScreenAdProvider.get("scHome_itemPexels_CLICK")
        } else {
            FullScreenAdProvider.get("scHome_itemPexels_CLICK_Rewarded")
        }
        // A rewarded unlock needs a non-null session result. The id is appended and the list
        // deduplicated, so [5, 9] plus 9 stays [5, 9].
        val onLifecycleComplete: (AdSession) -> Unit = { result ->
            if (!isRewarded) {
                navigateToTheme(model, category)
            } else if (result.result != null) {
                val list = Preferences.rewardedPexelsList.toMutableList()
                list.add(model.id)
                Preferences.rewardedPexelsList = list.distinct()
                navigateToTheme(model, category)
            } else {
                MainApplication.showToast("You need to see the ads to apply this theme")
            }
        }
        // Parent scrolling stays off while the apply dialog is open.
        toggleScroll(false)
        ThemeApplyDialogFragment.show(this, model, { toggleScroll(true) }) {
            mainActivity?.showHideLoadingDialog(true, true)
            activityViewModel.downloadPexels(model, {
                // The failure callback only hides the loading dialog; no ad is shown and nothing
                // is recorded.
                mainActivity?.showHideLoadingDialog(false)
            }) {
                mainActivity?.let { mainActivity ->
                    mainActivity.showHideLoadingDialog(false)
                    // The ad is shown only while mainActivity is available.
                    AdShowHelper.show(
                        ad,
                        mainActivity,
                        AdRequest2()
                    ) { result -> onLifecycleComplete(result) }
                }
            }
        }
    }

    /**
     * Same flow as onPexelsClick, but the download also needs a Context, so nothing starts when
     * the fragment has none.
     */
    private fun onGiphyClick(model: GiphyModel, category: KeyboardCategory, isRewarded: Boolean) {
        val ad = if (!isRewarded) {
            FullScreenAdProvider.get("scHome_itemGiphy_CLICK")
        } else {
            FullScreenAdProvider.get("scHome_itemGiphy_Click_REWARD")
        }
        val onLifecycleComplete: (AdSession) -> Unit = { result ->
            if (!isRewarded) {
                navigateToTheme(model, category)
            } else if (result.result != null) {
                // Giphy unlocks are recorded by id in their own list, separate from Pexels.
                val list = Preferences.rewardedGiphyList.toMutableList()
                list.add(model.id)
                Preferences.rewardedGiphyList = list.distinct()
                navigateToTheme(model, category)
            } else {
                MainApplication.showToast("You need to see the ads to apply this theme")
            }
        }
        toggleScroll(false)

        ThemeApplyDialogFragment.show(this, model, { toggleScroll(true) }) {
            context?.let { context ->
                mainActivity?.showHideLoadingDialog(true, true)
                activityViewModel.downloadGiphy(model, context, {
                    mainActivity?.showHideLoadingDialog(false)
                }) {
                    mainActivity?.let { mainActivity ->
                        mainActivity.showHideLoadingDialog(false)
                        AdShowHelper.show(
                            ad,
                            mainActivity,
                            AdRequest2()
                        ) { result -> onLifecycleComplete(result) }
                    }
                }
            }
        }
    }

    /**
     * Plays the selected placement with the tracking parameters attached, downloading the theme's
     * files first when they are not already on disk.
     */
    private fun onClickTheme(
        isRewarded: Boolean,
        it: KeyboardModel
    ) {
        // Builds the placement parameters: themeName joins categoryId and name, so categoryId 3
        // and name Neon give 3_Neon. categoryName is added only when a category is set.
        val tracking: AdPlacementBuilder.() -> Unit = {
            param("themeName", "${it.categoryId}_${it.name}")
            category?.name?.let { name ->
                param("categoryName", name)
            }
        }
        val ad = if (isRewarded) {
            FullScreenAdProvider.get("scHome_TabTheme_ItemRewarded_CLICK", AdType.REWARDED)
        } else {
            FullScreenAdProvider.get("scHome_TabTheme_Item_CLICK", AdType.INTERSTITIAL)
        }
        // Both counters rise on every successful apply, and the rating dialog appears only when
        // ratingCount reaches 2, 4, 6 or 11. Navigation goes through the grandparent fragment.
        val navigate = {
            Preferences.ratingCount += 1
            Preferences.applyCount += 1
            // Ask for a rating on a few selected apply counts
            if (listOf(2, 4, 6, 11).contains(Preferences.ratingCount)) {
                showRatingDialog()
            }
            // Opens the destination that shows the selected theme
            parentFragment?.parentFragment?.navigateSafe(
                2131297415,
                bundleOf("THEME_MODEL_KEY" to it, "CATEGORY_KEY" to category)
            )
        }
        val onLifecycleComplete: (AdSession) -> Unit = { result ->
            if (!isRewarded) {
                // Only the non-rewarded path applies the theme before navigating.
                KeyboardIMEV2.setCurrentKeyboardModel(it)
                navigate()
            } else if (result.result != null) {
                // Themes are recorded by name, while Pexels and Giphy items are recorded by id.
                val list = Preferences.rewardedThemeList.toMutableList()
                list.add(it.name)
                Preferences.rewardedThemeList = list.distinct()
                navigate()
            } else {
                MainApplication.showToast("You need to see the ads to apply this theme")
            }
        }
        toggleScroll(false)
        ThemeApplyDialogFragment.show(this, it, { toggleScroll(true) }) {
            // Theme files already on disk skip the download and go straight to the ad.
            if (KeyboardMediaUtils.modelFileExists(it)) {
                activity?.let { activity ->
                    val options = AdRequest2()
                    options.callback = tracking
                    AdShowHelper.show(ad, activity, options) { result -> onLifecycleComplete(result) }
                }
            } else {
                mainActivity?.showHideLoadingDialog(true)
                activityViewModel.download(
                    it,
                    onProgressUpdate = { progress ->
                        mainActivity?.updateLoadingDialogProgress(progress)
                    },
                    onFailure = {
                        MainApplication.showToast("Download failed")
                        mainActivity?.showHideLoadingDialog(false)
                    },
                    onFinish = {
                        activity?.let { activity ->
                            val options = AdRequest2()
                            options.callback = tracking
                            // The loading dialog stays up until the ad session completes, then
                            // hides before the outcome is handled.
                            AdShowHelper.show(ad, activity, options) { result ->
                                mainActivity?.showHideLoadingDialog(false)
                                onLifecycleComplete(result)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Opens the same destination with the same bundle keys as navigate in onClickTheme, but
     * without the counters or the rating prompt.
     */
    private fun navigateToTheme(
        it: Any,
        category1: KeyboardCategory
    ) {
        parentFragment?.parentFragment?.navigateSafe(
            2131297415,
            bundleOf("THEME_MODEL_KEY" to it, "CATEGORY_KEY" to category1)
        )
    }

    /**
     * Scoped to the parent fragment, so every category fragment under it shares themeMap and
     * isSearchColor. requireParentFragment throws when there is no parent.
     */
    override fun loadParentViewModel(): HomeThemeViewModel {
        val parent = requireParentFragment()
        return ViewModelProvider(parent)[HomeThemeViewModel::class.java]
    }

    override val inflate:
            (LayoutInflater, ViewGroup?, Boolean) -> ItemHomeThemeV2Binding
        get() = ItemHomeThemeV2Binding::inflate

    override fun getBundle() {
        super.getBundle()
        // With no argument, category stays null and setupViewOnViewCreated returns early. The cast
        // throws if another Serializable is stored under the key.
        arguments?.getSerializable(CATEGORY_KEY)?.let {
            category = it as KeyboardCategory
            viewModel.category = category
        }
    }

    override fun onDestroyView() {
        // Pairs with registerCallback in setupObserverOnViewCreated, which runs again for each new
        // view.
        unregisterCallback()
        // Detaching lets the RecyclerView release the adapter while the fragment keeps it for the
        // next view.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }
}
