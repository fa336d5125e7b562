/*
 * Shows the user's collection as three swipeable tabs (downloaded themes, created themes,
 * stickers), with ads, analytics and navigation. setupView builds the pager, labels its tabs and
 * wires the buttons and tab-change events. Each onResume asks the view model to refetch, then
 * restarts three collectors that redraw one page per emitted list. The three job fields carry
 * those collectors from one resume to the next so that the old ones can be cancelled first. Both
 * the back and home buttons navigate only from inside the callback passed to Analytics.logEvent.
 */
package com.norletor.phonekeyboard.presentation.mycollection

import app.analytics.Analytics
import androidx.navigation.NavOptions
import ads.AdViewFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.haki.ads.base.AdType
import com.google.android.material.tabs.TabLayoutMediator
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentMyCollectionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import navigation.navigate

@AndroidEntryPoint
class MyCollectionFragment : Hilt_MyCollectionFragment<FragmentMyCollectionBinding>() {

    val viewModel: MyCollectionViewModel by viewModels()

    /**
     * Kept so the next onResume can cancel this collector; without that, each resume would add one
     * more collector, and every emission would redraw the page once per earlier resume.
     */
    private var themesDownloadedJob: Job? = null
    private var themesCreatedJob: Job? = null
    private var stickersJob: Job? = null

    /**
     * The base class uses this generated inflate function to build the view binding.
     */
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyCollectionBinding =
        FragmentMyCollectionBinding::inflate

    override val screenName: String
        get() = "scMyCollection"

    override fun setupView() {
        super.setupView()
        // If the binding is null, none of the pager, tabs or buttons are set up.
        binding?.apply {
            adView.loadAd()
            // Set up ViewPager with Fragments; each provider creates an inline list ad
            viewPager.adapter = MyCollectionPagerAdapter(
                viewModel,
                {
                    val ad = AdViewFactory.create(
                        context = Analytics.context,
                        placementId = "scMyCollection_INLINE_LIST"
                    )
                    AdViewFactory.prepare(ad)
                    ad.nativeLayout = R.layout.layout_native_googlemax_list
                    ad
                },
                {
                    // This builds the same kind of ad as the first provider, with the same
                    // placement id and native layout.
                    val ad = AdViewFactory.create(
                        context = Analytics.context,
                        placementId = "scMyCollection_INLINE_LIST"
                    )
                    AdViewFactory.prepare(ad)
                    ad.nativeLayout = R.layout.layout_native_googlemax_list
                    ad
                },
                this@MyCollectionFragment
            )
            // Position 0 and 1 get fixed labels and any other position falls to the sticker label;
            // replaceFirstChar turns, say, "created" into "Created".
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.my_collection_tab_downloaded).replaceFirstChar { it.uppercase() }
                    1 -> getString(R.string.my_collection_tab_created).replaceFirstChar { it.uppercase() }
                    else -> getString(R.string.my_collection_tab_sticker).replaceFirstChar { it.uppercase() }
                }
            }.attach()

            // Handle back button
            backButton.setOnClickListener { backHandler?.invoke() }
            // setPopUpTo with inclusive true removes the existing menuFragment and everything
            // above it, so the new menuFragment is not stacked on an old one.
            homeButton.setOnClickListener {
                Analytics.logEvent(
                    name = "scMyCollection_Home_Click",
                    adType = AdType.INTERSTITIAL,
                    callback = {
                        navigate(R.id.menuFragment, navOptions = NavOptions.Builder().setPopUpTo(R.id.menuFragment, true))
                    }
                )
            }

            // Disable ViewPager state restoration
            viewPager.isSaveEnabled = false

            // Uses the same position-to-tab mapping as the mediator above, so a tab's label and
            // its logged event stay matched.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val event = when (position) {
                        0 -> "scMyCollection_TabDownloaded_Click"
                        1 -> "scMyCollection_TabCreated_Click"
                        else -> "scMyCollection_TabSticker_Click"
                    }
                    Analytics.logEvent(event, callback = {})
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The refetch is requested before the collectors start.
        viewModel.getCollection()
        // Runs on every resume after the refetch above. Each themesDownloaded emission redraws
        // page 0, each themesCreated emission page 1 and each stickers emission page 2, and
        // collectLatest drops a pending emission when a newer one arrives.
        themesDownloadedJob?.cancel()
        // These jobs belong to the view lifecycle scope, so they also end when the view is
        // destroyed, and binding?. skips the redraw if the view is already gone.
        themesDownloadedJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.themesDownloaded.collectLatest {
                binding?.viewPager?.adapter?.notifyItemChanged(0)
            }
        }
        themesCreatedJob?.cancel()
        themesCreatedJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.themesCreated.collectLatest {
                binding?.viewPager?.adapter?.notifyItemChanged(1)
            }
        }
        stickersJob?.cancel()
        stickersJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stickers.collectLatest {
                binding?.viewPager?.adapter?.notifyItemChanged(2)
            }
        }
    }

    /**
     * The getter returns a new lambda on each access, and the back button calls whatever lambda it
     * gets at that moment.
     */
    override val backHandler: (() -> Unit)?
        get() = {
            Analytics.logEvent(
                name = "scMyCollection_BACK",
                adType = AdType.INTERSTITIAL,
                callback = { FragmentNavigator.navigateBack(this) }
            )
        }
}
