/*
 * Shows a home screen with a pager of theme categories, a horizontal carousel of hot themes that
 * scrolls by itself, and a colour filter row that can be toggled. setupView attaches empty
 * adapters, and setUpObserver fills them from the view model's flows. onResume asks the view model
 * for categories and hot themes and starts a main-thread loop that moves the carousel. Tapping a
 * carousel theme pauses that movement through the shared shouldScroll flag and opens an apply
 * dialog. One dialog callback resumes scrolling; the other downloads the theme and then opens its
 * detail screen after logging an analytics event.
 */
package com.norletor.phonekeyboard.presentation.homefrag

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.android.haki.ads.base.AdType
import com.google.android.material.tabs.TabLayoutMediator
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.languages.LocaleUtils
import com.norletor.phonekeyboard.data.search.SearchColor
import com.norletor.phonekeyboard.databinding.FragmentHomeV2Binding
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.utils.collectStateFlow as collectFlow
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigate
import kotlinx.coroutines.launch
import app.analytics.Analytics
import extensions.hide
import extensions.show

@AndroidEntryPoint
class HomeV2Fragment : Hilt_HomeV2Fragment<FragmentHomeV2Binding>() {
    /**
     * Holds the scroll loop that is currently posted, so onStop and the next onResume can remove
     * it; otherwise each resume would add another loop and the carousel would move faster.
     */
    private var runnable: Runnable? = null
    var searchColorAdapter: ColorSearchAdapter? = null

    val viewModel: HomeThemeViewModel by viewModels()
    val activityViewModel: ActivityViewModel by activityViewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pauses only the movement: the loop keeps reposting itself while this is false, so setting it
     * back to true resumes scrolling without posting anything new.
     */
    var shouldScroll = true

    override val screenName: String get() = "scHome_TabTheme"

    override fun onResume() {
        super.onResume()
        viewModel.getCategory()
        viewModel.getHotThemeHome()
        binding?.apply {
            viewPager.childCount
            // Auto-scroll the hot theme carousel while scrolling is allowed
            rvHotTheme.post {
                // Moves the carousel 2 px every 10 ms, so about 200 px per second at most, and
                // posts itself again on every run whether or not it moved.
                val scrollRunnable = object : Runnable {
                    override fun run() {
                        if (shouldScroll) {
                            rvHotTheme.scrollBy(2, 0)
                        }
                        handler.postDelayed(this, 10L)
                    }
                }
                // Removes any earlier loop before the new one is stored and posted, so only one
                // loop runs at a time.
                runnable?.let { handler.removeCallbacks(it) }
                runnable = scrollRunnable
                handler.postDelayed(scrollRunnable, 10L)
            }
        }
    }

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeV2Binding get() =
        FragmentHomeV2Binding::inflate

    override fun onStop() {
        super.onStop()
        // Stops the view model's timer, if one exists, and the scroll loop; onResume starts a
        // fresh loop.
        viewModel.timer?.cancel()
        runnable?.let { handler.removeCallbacks(it) }
    }

    override fun onDestroyView() {
        // The kept colour adapter lets go of the old list, which setupView attaches again.
        binding?.rvColorSearch?.adapter = null
        super.onDestroyView()
    }

    override fun setupView() {
        super.setupView()
        binding?.apply {
            checkLanguageDefault()

            //Tab layout
            val adapter = HomeThemeV2PagerAdapter(this@HomeV2Fragment, listOf())
            viewPager.adapter = adapter
            // The pager does not save or restore its own state, so after the view is recreated the
            // selected page is not brought back from saved state.
            viewPager.isSaveEnabled = false
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            // Tab titles are read by position from the current category list, so the pager's page
            // count must match that list's length.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = viewModel.category.value[position].name
            }.attach()
            // Logs the selected category's name each time a page is selected, reading the name
            // from the same list as the tab titles.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    Analytics.logEvent(
                        "scHome_TabTheme_Category_Click",
                        params = {
                            param("categoryName", viewModel.category.value[position].name)
                        }
                    ) {
                    }
                }
            })
            val themeHotAdapter = CarouselHotThemeAdapter(emptyList()) { model ->
                onCarouselThemeClickAction(model)
            }
            rvHotTheme.adapter = themeHotAdapter
            rvHotTheme.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutCategory.setOnClickListener {
                onNavigateClick(it)
            }
            initSearchColorAdapter(this)
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Categories are handed to the pager only while its adapter has none, so once the
                // first list has been applied, later emissions are ignored until a new view
                // creates a new, empty adapter.
                collectFlow(viewModel.category) { list ->
                    val adapter = viewPager.adapter as HomeThemeV2PagerAdapter?
                    if (adapter?.categories?.isEmpty() == true) {
                        adapter.setCategories(list) // Update fragments in pager
                        adapter.notifyDataSetChanged() // Refresh the adapter
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                collectFlow(viewModel.hotThemes) { list ->
                    val adapter = rvHotTheme.adapter as CarouselHotThemeAdapter
                    adapter.models = list
                    adapter.notifyDataSetChanged()
                }
            }

            // Search Color
            viewLifecycleOwner.lifecycleScope.launch {
                collectFlow(viewModel.colorModels) { list ->
                    searchColorAdapter?.submitList(list)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // One boolean drives both the row's visibility and the icon's selected state, so
                // the two always change together.
                collectFlow(viewModel.isSearchColor) { state ->
                    if (state) {
                        rvColorSearch.show()
                        ivSearchColor.isSelected = true
                    } else {
                        rvColorSearch.hide()
                        ivSearchColor.isSelected = false
                    }
                }
            }
        }
    }

    private fun initSearchColorAdapter(binding: FragmentHomeV2Binding) {
        // The adapter is built once per fragment instance and reused when the view is recreated.
        // Its first callback clears the colour filter and the second selects a colour.
        if (searchColorAdapter == null) {
            searchColorAdapter = ColorSearchAdapter({
                onClearSearchColor()
            }) { item ->
                onSearchColorSelected(item)
            }
        }
        binding.rvColorSearch.adapter = searchColorAdapter
        binding.rvColorSearch.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Toggle the color search row
        binding.ivSearchColor.setOnClickListener {
            viewModel.toggleSearchColor()
        }
    }

    private fun checkLanguageDefault() {
        // When no language has been stored yet, a default is set before the rest of the view is
        // built.
        if (Preferences.language.isEmpty()) {
            LocaleUtils.INSTANCE.setDefaultLanguage()
        }
    }

    private fun onClearSearchColor() {
        viewModel.clearSearchColor()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun onSearchColorSelected(item: SearchColor) {
        // Logs the colour as uppercase hex. The filter is updated in the trailing block, so it
        // changes only when logEvent runs that block.
        Analytics.logEvent(
            "scHome_TabTheme_Filter_Color_CLICK",
            params = {
                param("colorName", item.color.toHexString(HexFormat.UpperCase))
            }
        ) {
            viewModel.updateSearchColor(item)
        }
    }

    private fun onCarouselThemeClickAction(model: KeyboardModel) {
        showThemeApplyDialog(model)
    }

    /**
     * Shows the loading dialog while downloading. Progress updates the dialog, a failure shows a
     * toast and hides it, and on finish onCarouselThemeClick hides it and opens the detail screen.
     */
    private fun downloadTheme(model: KeyboardModel) {
        mainActivity?.showHideLoadingDialog(true)
        activityViewModel.download(
            model,
            onProgressUpdate = ::onDownloadProgress,
            onFailure = ::onDownloadFailed,
            onFinish = {
                onCarouselThemeClick(model)
            }
        )
    }

    private fun onDownloadProgress(progress: Int) {
        mainActivity?.updateLoadingDialogProgress(progress)
    }

    private fun onDownloadFailed() {
        MainApplication.showToast("Download failed")
        mainActivity?.showHideLoadingDialog(false)
    }

    private fun showThemeApplyDialog(model: KeyboardModel) {
        // Scrolling stops while the dialog is open. The first callback turns it back on; the
        // second starts the download and leaves scrolling paused.
        shouldScroll = false
        ThemeApplyDialogFragment.show(
            this,
            model,
            { enableAutoScroll() },
            { downloadTheme(model) }
        )
    }

    private fun openThemeDetail(model: KeyboardModel) {
        // Navigates from the parent fragment and passes the theme under the key that the detail
        // destination reads.
        parentFragment?.navigate(R.id.myThemeDetailDialog, bundleOf("THEME_MODEL_KEY" to model))
    }

    private fun onNavigateClick(it: View) {
        parentFragment?.navigate(R.id.themeCategoryDialogFragment)
    }

    private fun enableAutoScroll() {
        shouldScroll = true
    }

    private fun onCarouselThemeClick(item: KeyboardModel) {
        mainActivity?.showHideLoadingDialog(false)
        try {
            // The event is logged together with an interstitial ad type, and the detail screen
            // opens only if logEvent runs the trailing block. Any exception thrown here is printed
            // and does not reach the download callback.
            Analytics.logEvent(
                "scHome_TabTheme_CarouselTheme_Click",
                AdType.INTERSTITIAL,
                params = {
                    param("themeName", "${item.categoryId}_${item.name}")
                }
            ) {
                openThemeDetail(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
