/*
 * Shows the detail screen for one text-art or kaomoji category received in the fragment arguments.
 * It lists the category's items, then a "more" list of other categories with inline ad views mixed
 * in, and a try-it-now button that records the category as applied in Preferences. getBundle reads
 * the arguments first, then builds the adapters and wires the buttons. Most user actions log an
 * Analytics event and do their navigation or apply step in the callback passed with it, often
 * under an interstitial ad type. Back presses from a deep-linked two-screen stack go through a
 * double-back-to-exit flow with a 5000 ms window instead of navigating back.
 */
package com.norletor.phonekeyboard.presentation.textartdetail

import android.os.Handler
import androidx.navigation.NavOptions
import extensions.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdSession
import ads.AdViewFactory
import app.analytics.Analytics
import app.analytics.Analytics as ScreenLogger
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentTextArtDetailBinding
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.presentation.homekaomoji.KaomojiAdapter
import com.norletor.phonekeyboard.presentation.hometextart.TextArtAdapter
import com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended
import com.norletor.phonekeyboard.presentation.recommended.RECOMMENDED_TYPE
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import com.norletor.phonekeyboard.utils.Preferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigate as safeNavigate
import navigation.navigateBack
import extensions.showSafely as safeShow
import app.placement.AdPlacementBuilder
import app.misc.isPremium
import extensions.DensityUtils

@AndroidEntryPoint
class TextArtDetailFragment : Hilt_TextArtDetailFragment<FragmentTextArtDetailBinding>(){
    /**
     * Argument keys. KEY_TYPE holds a Boolean that is true for kaomoji, and DATA_KEY holds a
     * serializable ImageTextCategories. openCategoryDetail passes false and openMoreTextArtDetail
     * passes true.
     */
    companion object {
        const val KEY_TYPE = "key_type"
        const val DATA_KEY = "data_key"
    }

    /**
     * getBundle builds only the adapter pair that matches isKaomoji, so the other pair stays null.
     */
    var kaomojiDetailAdapter: KaomojiDetailAdapter? = null
    var kaomojiMoreAdapter: KaomojiAdapter? = null
    var textArtDetailAdapter: TextArtDetailAdapter? = null
    var textArtMoreAdapter: TextArtAdapter? = null
    /**
     * Read from KEY_TYPE in getBundle and false when arguments are absent. It selects the
     * adapters, list layout, event names and ad placement ids.
     */
    var isKaomoji: Boolean = false
    /**
     * Null when DATA_KEY is absent. The item list is then empty, the title is null and
     * onTryItNowClick returns at once.
     */
    var imageTextCategories: ImageTextCategories? = null
    /**
     * Set by the first call to doubleBackToExit and cleared 5000 ms later by a posted runnable.
     */
    var doubleBackToExitPressedOnce = false
    /**
     * Supplies the textArt and kaomoji category lists used for the "more" list.
     */
    val viewModel: TextArtViewModel by viewModels()
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTextArtDetailBinding = FragmentTextArtDetailBinding::inflate

    private fun handleBackPress()
    {
        // Counts as a deep link only when the activity intent carries the
        // NavController.KEY_DEEP_LINK_IDS int array in its extras.
        val isDeepLink = activity?.intent?.extras?.getIntArray(NavController.KEY_DEEP_LINK_IDS) != null
        if (isDeepLink) {
            // Opened from a deep link with two destinations on the back stack: run the exit flow instead
            val stack = findNavController().currentBackStack.value.filterNot { it.destination is NavGraph }
            // NavGraph entries are filtered out first, so only destination entries count toward
            // the two.
            if (stack.count() == 2) {
                if (isKaomoji) {
                    // These events carry no ad type and their callbacks do nothing, so this branch
                    // only logs before starting the exit flow.
                    Analytics.logEvent("scDetailKaomoji_BACK_NO_AD", callback = ignoreAdResult)
                } else {
                    Analytics.logEvent("scDetailTextArt_BACK_NO_AD", callback = ignoreResult)
                }
                doubleBackToExit()
                return
            }
        }


        // Navigation back happens only inside the callback, so the screen stays until Analytics
        // invokes it after the interstitial step.
        if (isKaomoji) {
            /**
             * scDetailKaomoji  - BACK event AD
             */
            Analytics.logEvent("scDetailKaomoji_BACK", adType = AdType.INTERSTITIAL, callback = navigateBackAfterAd)
        } else {
            /**
             * scDetailTextArt  - BACK event AD
             */
            Analytics.logEvent("scDetailTextArt_BACK", adType = AdType.INTERSTITIAL, callback = navigateBackAfterAd)
        }
    }

    /**
     * The on-screen back button also invokes this, so both back routes share handleBackPress.
     */
    override val backHandler: () -> Unit = {
        handleBackPress()
    }

    private val navigateBackAfterAd: (AdSession) -> Unit = { session: AdSession ->
        navigateBack()
    }


    /**
     * Reopens this same destination as text art (KEY_TYPE false) for the chosen category, with no
     * popUpTo, so detail screens stack. The session is unused.
     */
    private fun openCategoryDetail(category: ImageTextCategories, session: AdSession) {
        safeNavigate(
            R.id.textArtDetailFragment,
            bundleOf(KEY_TYPE to false, DATA_KEY to category)
        )
    }

    /**
     * isKaomoji must be read before the binding block, because adapter choice, layout and event
     * names depend on it. The DATA_KEY cast throws ClassCastException if another Serializable is
     * stored there.
     */
    override fun getBundle() {
        super.getBundle()
        arguments?.let {
            isKaomoji = it.getBoolean(KEY_TYPE)
            if (isKaomoji) {
                /**
                 * scDetailKaomoji
                 */
                ScreenLogger.logScreen("scDetailKaomoji")

            } else {
                /**
                 * scDetailTextArt
                 */
                ScreenLogger.logScreen("scDetailTextArt")
            }
        }
        arguments?.getSerializable(DATA_KEY)?.let {
            imageTextCategories = it as ImageTextCategories
        }

        // When binding is null, nothing is set up: no adapters, title or click listeners.
        binding?.let {
            if (!isKaomoji) {
                // Text art shows a vertical linear list whose height is capped at 440 dp.
                textArtDetailAdapter = TextArtDetailAdapter(imageTextCategories?.textImages.orEmpty())
                it.detailRecycler.adapter = textArtDetailAdapter
                // The cast assumes the recycler sits in a ConstraintLayout. Reassigning
                // layoutParams makes the new max height take effect.
                it.detailRecycler.layoutParams =
                    (it.detailRecycler.layoutParams as ConstraintLayout.LayoutParams).also { p ->
                        p.matchConstraintMaxHeight = DensityUtils.dpToPx(440f)
                    }

                it.detailRecycler.layoutManager = LinearLayoutManager(requireContext())
                // Text-art "more" clicks go to onOtherCategoryClick. The adapter must be assigned
                // before initDataMoreTextArt submits its list.
                textArtMoreAdapter = TextArtAdapter(lifecycleScope, ::onOtherCategoryClick)
                it.moreRecycler.adapter = textArtMoreAdapter
                initDataMoreTextArt()
            } else {

                // Kaomoji shows a 3-column grid whose height is capped at 220 dp.
                kaomojiDetailAdapter =
                    KaomojiDetailAdapter(imageTextCategories?.textImages.orEmpty())
                it.detailRecycler.adapter = kaomojiDetailAdapter
                it.detailRecycler.layoutParams =
                    (it.detailRecycler.layoutParams as ConstraintLayout.LayoutParams).also { p ->
                        p.matchConstraintMaxHeight = DensityUtils.dpToPx(220f)
                    }

                it.detailRecycler.layoutManager = GridLayoutManager(requireContext(), 3)

                // Every kaomoji category except the current one (by equality) goes into the list,
                // mixed with views from createInlineAdView via toListAdModel2Interval using the
                // given arguments.
                kaomojiMoreAdapter = KaomojiAdapter(
                    (viewModel.kaomoji.filter { x -> x != imageTextCategories }).toListAdModel2Interval(10000, 3, 5, 1,::createInlineAdView),
                    lifecycleScope,
                    onClick = ::onMoreItemClick
                )
                it.moreRecycler.adapter = kaomojiMoreAdapter
            }

            it.titleText.text = imageTextCategories?.textTitle

            it.backButton.setOnClickListener {
                backHandler.invoke()
            }

            // Logs the home event, and its callback opens the exit dialog.
            it.homeButton.setOnClickListener {
                if (isKaomoji) {
                    /**
                     * scDetailKaomoji_Home_Click
                     */
                    Analytics.logEvent("scDetailKaomoji_Home_Click", callback = showExitDialog)
                } else {
                    /**
                     * scDetailTextArt_Home_Click
                     */
                    Analytics.logEvent("scDetailTextArt_Home_Click", callback = showExitDialog)
                }
            }

            // Sets the initial button state, so imageTextCategories must already be assigned
            // above.
            updateButtonLayout()

            it.tryItNowButton.setOnClickListener {
                onTryItNowClick()
            }
        }


    }

    /**
     * popUpTo on the exit dialog id, inclusive, pops any exit dialog already on the back stack
     * before adding the new one, so repeated home taps do not stack dialogs.
     */
    private val showExitDialog: (AdSession) -> Unit = { session: AdSession ->
        safeNavigate(R.id.exitDialogFragment, navOptions =
            NavOptions.Builder().setPopUpTo(R.id.exitDialogFragment, true))
    }

    /**
     * Checks run in order: premium opens the IAP screen, an already applied category opens the
     * theme result, otherwise an interstitial event leads to applyCategoryAndShowSuccess.
     */
    private fun onTryItNowClick() {
        val cate = imageTextCategories ?: return
        if (isPremium()) {
            safeNavigate(R.id.action_textArtDetailFragment_to_iAPFragment)
            return
        }
        if (Preferences.appliedImageTextCategories.contains(cate.category)) {
            Analytics.logEvent("scDetailKaomoji_popSuccess_TryItNow_Click", callback = openThemeResult)
            return
        }
        // Logging and applying happen only while the fragment is attached to an activity.
        if (activity != null) {
            val isApplied = Preferences.appliedImageTextCategories.contains(cate.category)
            var event = ""
            if (isKaomoji) {
                event = if (isApplied) "scDetailKaomoji_Apply_CLICK" else "scDetailKaomoji_TryItNow_Click"
            } else {
                event = if (isApplied) "scDetailTextArt_Download_CLICK" else "scDetailTextArt_TryItNow_Click"
            }
            Analytics.logEvent(event, adType = AdType.INTERSTITIAL, callback = { applyCategoryAndShowSuccess(cate, it) })
        }
    }

    /**
     * No-op callback used when the event is logged only for tracking.
     */
    private val ignoreAdResult: (AdSession) -> Unit = { _: AdSession ->
        // Empty block
    }

    private val ignoreResult: (AdSession) -> Unit = { _: AdSession ->
        // Empty block
    }

    /**
     * Tells the theme result screen which kind was applied, through IS_THEME set to the kaomoji or
     * text-art key.
     */
    private val openThemeResult: (AdSession) -> Unit = { session: AdSession ->
        safeNavigate(
            R.id.themeResultFragment,
            bundleOf(
                ThemeResultFragment.IS_THEME to if (isKaomoji) ThemeResultFragment.KEY_KAOMOJI else ThemeResultFragment.KEY_TEXT_ART,
            )
        )
    }

    /**
     * Writes the whole list back with duplicates removed. For example, [a, b] plus b is stored as
     * [a, b]. The inner try guards the label update if the sheet's callback runs after the view or
     * context is gone. The outer catch reports failures to Crashlytics.
     */
    private fun applyCategoryAndShowSuccess(category: ImageTextCategories, session: AdSession) {
        Preferences.appliedImageTextCategories =
            (Preferences.appliedImageTextCategories + category.category).distinct()
                .toMutableList()
        try {
            val bottomsheet = BottomSheetTextArtSuccessFragment(isKaomoji) {
                try {
                    binding?.tryItNowLabel?.text = getString(R.string.home_btn_text_open)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            bottomsheet.safeShow(
                childFragmentManager,
                "BottomSheetTextArtSuccessFragment"
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * On the first call it shows the recommended sheet and a toast and arms the flag. A second
     * call within 5000 ms logs the exit interstitial, and its callback opens exitFragment after
     * popping the exit dialog inclusively.
     */
    fun doubleBackToExit() {
        if (doubleBackToExitPressedOnce) {
            try {
                Analytics.logEvent("scExit_Interstitial", adType = AdType.INTERSTITIAL, callback = {
                    safeNavigate(R.id.exitFragment, navOptions = NavOptions.Builder().setPopUpTo(R.id.exitDialogFragment, true))
                })
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        this.doubleBackToExitPressedOnce = true
        // The sheet is created with RECOMMENDED_TYPE.KAOMOJI for both kinds of detail screen.
        BottomSheetFragmentRecommended(RECOMMENDED_TYPE.KAOMOJI).safeShow(
            childFragmentManager,
            "bottomSheet"
        )
        activity?.run {
            Toast.makeText(
                activity,
                getString(R.string.txt_double_click_exit),
                Toast.LENGTH_SHORT
            ).show()
        }

        // The no-argument Handler posts to the calling thread's Looper. The reset is not cancelled
        // if the fragment goes away first.
        Handler().postDelayed(
            {
                this.doubleBackToExitPressedOnce = false
            },
            5000
        )
    }

    /**
     * Builds the ad views for the kaomoji "more" list, choosing the placement id by isKaomoji and
     * setting the inline card layout.
     */
    private fun createInlineAdView(): View {
        val adView = AdViewFactory.create(
                Analytics.context,
                placementId = if (isKaomoji) {
                    "scDetailKaomoji_More_INLINE_LIST"
                } else {
                    "scDetailTextArt_More_INLINE_LIST"
                }
            ).apply {
                nativeLayout = R.layout.ad_view_native_inline_photogram_card_shrink_cta
            }
        return adView
    }
    /**
     * Click handler for the kaomoji "more" list. After the interstitial event it opens another
     * kaomoji detail.
     */
    private fun onMoreItemClick(category: ImageTextCategories) {
        var event = ""
        if (isKaomoji) {
            /**
             * kaomoji column item click
             */
            event = "scDetailKaomoji_More_Item_CLICK"
        } else {
            /**
             * textArt column item click
             */
            event = "scDetailTextArt_TextArtOther_Click"
        }
        Analytics.logEvent(
            event,
            adType = AdType.INTERSTITIAL,
            callback = { openMoreTextArtDetail(category, it) }
        )
    }

    /**
     * popUpTo this destination, inclusive, removes the current detail entry, so back from the new
     * kaomoji detail skips this one. The session is unused.
     */
    private fun openMoreTextArtDetail(category: ImageTextCategories, session: AdSession) {
        safeNavigate(
            R.id.textArtDetailFragment,
            bundleOf(KEY_TYPE to true, DATA_KEY to category),
            NavOptions.Builder().setPopUpTo(R.id.textArtDetailFragment, true)
        )
    }

    /**
     * Click handler for the text-art "more" list. The params block attaches the category title to
     * the event before the callback opens the new detail.
     */
    private fun onOtherCategoryClick(category: ImageTextCategories) {
        Analytics.logEvent(
            name = if (isKaomoji) {
                "scDetailKaomoji_KaomojiOther_CLICK"
            } else {
                "scRessultTextArt_More_Item_CLICK"
            },
            adType = AdType.INTERSTITIAL,
            params = {
                fillPlacementTitle(category, this)
            },
            callback = {
                openCategoryDetail(category, it)
            }
        )

    }

    /**
     * Adds a name param only when textTitle is non-null. The key is kaomojiName or textArtName,
     * chosen by isKaomoji.
     */
    private fun fillPlacementTitle(category: ImageTextCategories, placement: AdPlacementBuilder) {
        category.textTitle?.let {
            placement.param(
                if (isKaomoji) {
                    "kaomojiName"
                } else {
                    "textArtName"
                },
                it
            )
        }
    }

    /**
     * Refreshes the button on each resume, so an apply made while this screen was covered shows
     * up.
     */
    override fun onResume() {
        super.onResume()
        updateButtonLayout()
    }

    /**
     * Runs only for text art. Unlike the kaomoji list, the current category is not filtered out,
     * and ad views come from createMoreTextArtAdView.
     */
    private fun initDataMoreTextArt() {
        if (!isKaomoji) {
            println("TextArtDetailFragment.initDataMoreTextArt ${viewModel.textArt.size}")
            val datas = viewModel.textArt.toListAdModel2Interval(1000, 2, 8, 2, ::createMoreTextArtAdView)
            println("TextArtDetailFragment.initDataMoreTextArt2 ${datas.size}")
            textArtMoreAdapter?.submitList(datas)
        }
    }

    /**
     * The factory's prepare runs inside apply, before nativeLayout is set to the medium banner
     * layout.
     */
    private fun createMoreTextArtAdView(): View {
        val adView = AdViewFactory.create(
            Analytics.context,
            placementId = if (isKaomoji) {
            "scRessultKaomoji_More_INLINE_LIST"
            } else {
                "scRessultTextArt_More_INLINE_LIST"
            }
        ).apply {
            AdViewFactory.prepare(this)
        }
        adView.nativeLayout = R.layout.ad_view_native_inline_native_banner_medium
        return adView
    }

    /**
     * Switches between two states: applied shows the open label, open icon and applied background;
     * otherwise it shows the try-it-now label, download icon and download background. With no
     * category set, the lookup checks for null in the applied list.
     */
    fun updateButtonLayout() {
        if (Preferences.appliedImageTextCategories.contains(imageTextCategories?.category)) {
            // textart da xai and il la success try it now
            binding?.tryItNowLabel?.text = getString(R.string.home_btn_text_open)
            binding?.tryItNowLabel?.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_open,
                    null
                ), null, null, null
            )
            binding?.tryItNowButton?.setBackgroundResource(R.drawable.bg_item_image_text_applied_download)
        } else {
            // textart chuai xai then il la try it now
            binding?.tryItNowLabel?.text = getString(R.string.home_btn_text)
            binding?.tryItNowButton?.setBackgroundResource(R.drawable.bg_item_image_text_download)

            binding?.tryItNowLabel?.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_download,
                    null
                ), null, null, null
            )
        }
    }

}
