/*
 * Runs the home screen, a four-page ViewPager2 (theme, sticker, special font, setting) driven only
 * by a bottom navigation bar, with a toolbar title, a customization button and a rewarded-video
 * banner for unlocking fonts. The current page lives in HomeViewModel.currentPage rather than in
 * the pager's saved state: the page-change callback writes it, and setupView, onResume and
 * getBundle read it. A one-time onboarding overlay animates the customization button in, and a
 * looping pop animation is kept in the animator field so that dismissing the overlay, leaving the
 * page or destroying the view can stop it. Back presses go through doubleBackToExit, which opens a
 * recommendation sheet on the first press and leaves the app on a second press within five
 * seconds. Most user actions first go through Analytics.logEvent, and the real work runs in its
 * trailing callback.
 */
package com.norletor.phonekeyboard.presentation.home

import app.AppContextHolder
import app.analytics.Analytics
import androidx.core.os.bundleOf
import extensions.hide
import extensions.show
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.viewpager2.widget.ViewPager2
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentMainBinding
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardAllFontsFragment
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.utils.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import util.ColorParser
import extensions.DensityUtils

// The screen's view helpers, spelled as calls on DensityUtils and on the fragment.
private fun DensityUtils.hide(view: View) = view.hide()
private fun DensityUtils.show(view: View) = view.show()
private fun MainFragment.getBinding() = binding

class MainFragment : Hilt_MainFragment<FragmentMainBinding>() {
    /**
     * Set by the first back press and cleared by a delayed task five seconds later; while it is
     * true, the next back press exits.
     */
    private var doubleBackToExitPressedOnce = false
    val viewModel: HomeViewModel by viewModels()
    val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * The single looping pop animation on the customization button; startPopAnimation replaces it
     * and every dismissal path cancels it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Cleared in onDestroy, after the pager callback has been unregistered.
     */
    var adapter: HomeViewPagerAdapter? = null

    /**
     * Keeps the title, button visibility and viewModel.currentPage in step with whichever page is
     * shown, whether a tab tap, getBundle or the recommendation sheet changed it.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            showHideTitle()
            viewModel.currentPage = position
            getBinding()?.apply {
                when (position) {
                    0 -> {
                        tvTitle.text = AppContextHolder.context.getString(R.string.title_bar_theme_tab)
                        DensityUtils.hide(getAllFontsLayout)
                        DensityUtils.hide(getAllFontsArrow)
                    }

                    1 -> {
                        tvTitle.text = AppContextHolder.context.getString(R.string.title_bar_sticker)
                        DensityUtils.hide(getAllFontsLayout)
                        DensityUtils.hide(getAllFontsArrow)
                    }

                    2 -> {
                        tvTitle.text = AppContextHolder.context.getString(R.string.title_bar_special_font)

                        // Uses the same limit of five as setUpObserver, so the banner only appears
                        // on the font page while unlocking is still possible.
                        if (Preferences.fontsRewardedVideoCount < 5) {
                            DensityUtils.show(getAllFontsLayout)

                            // Posting defers the read until the arrow has been laid out, so its
                            // width is measured; with a 48 px arrow the banner gets a left padding
                            // of 24 px, while its other paddings stay as they are.
                            getAllFontsArrow.post {
                                (getAllFontsArrow.width / 2).let {
                                    getAllFontsLayout.setPadding(
                                        /* left = */ it,
                                        /* top = */ getAllFontsLayout.paddingTop,
                                        /* right = */ getAllFontsLayout.paddingRight,
                                        /* bottom = */ getAllFontsLayout.paddingBottom
                                    )
                                }
                            }

                            DensityUtils.show(getAllFontsArrow)
                        } else {
                            DensityUtils.hide(getAllFontsLayout)
                            DensityUtils.hide(getAllFontsArrow)
                        }
                    }

                    else -> {
                        tvTitle.text = AppContextHolder.context.getString(R.string.title_bar_setting)
                        DensityUtils.hide(getAllFontsLayout)
                        DensityUtils.hide(getAllFontsArrow)
                    }
                }
            }
        }
    }

    /**
     * Builds the pager, the tabs and every click handler; the pager has to be set up here before
     * getBundle or the tab listener can move it.
     */
    override fun setupView() {
        super.setupView()

        getBinding()?.apply {
            adapter = HomeViewPagerAdapter(this@MainFragment)
            viewPager.adapter = adapter
            // Restores the page from the view model, because saving the pager's own state is
            // turned off two lines below.
            viewPager.currentItem = viewModel.currentPage
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            viewPager.isSaveEnabled = false
            // Swiping is off, so pages change only through the tab listener or code that sets
            // currentItem.
            viewPager.isUserInputEnabled = false

            bottomNavigationView.apply {
                itemIconTintList = null

                // Each tab logs its event and switches the page only inside the logging callback;
                // the page-change callback then updates the title and banner.
                setOnItemSelectedListener { item ->
                    when (item.itemId) {
                        R.id.menu_theme -> {
                            Analytics.logEvent("scHome_Themetab_CLICK") {
                                viewPager.currentItem = 0
                            }
                        }

                        R.id.menu_sticker -> {
                            Analytics.logEvent("scHome_StickerTab_CLICK") {
                                viewPager.currentItem = 1
                            }
                        }

                        R.id.menu_special_font -> {
                            Analytics.logEvent("scHome_Fonttab_CLICK") {
                                viewPager.currentItem = 2
                            }
                        }

                        else -> { // R.id.menu_setting:
                            Analytics.logEvent("scHome_SettingTab_CLICK") {
                                viewPager.currentItem = 3
                            }
                        }
                    }
                    // Returning true lets the bar show the tapped item as selected.
                    true
                }
            }

            // When the callback reports true, the tab bar and the bottom ad container are hidden,
            // and they are shown again on false.
            ColorParser.observeKeyboardVisibility(this@MainFragment) { it ->
                if (it) {
                    DensityUtils.hide(bottomNavigationView)
                    DensityUtils.hide(this.adsContainerBottom)
                } else {
                    DensityUtils.show(bottomNavigationView)
                    DensityUtils.show(this.adsContainerBottom)
                }
            }

            getBinding()?.adsContainerBottom?.loadAd()

            // showAnimationFab clears this flag, so the onboarding overlay runs once; on later
            // launches it is hidden and any pop animation is stopped.
            if (Preferences.isFirstTimeUsage) { // show onboarding
                showAnimationFab()
            } else {
                DensityUtils.hide(flOnboardingFrame)
                DensityUtils.hide(tvFabText)

                animator?.let {
                    it.cancel()
                }
            }

            // The event is logged with the interstitial ad type, and navigation only happens in
            // its callback, after the pop animation is stopped.
            ivFabCustomization.setOnClickListener {
                activity?.let {
                    Analytics.logEvent(
                        "scHome_AddCustomTheme_CLICK",
                        AdType.INTERSTITIAL,
                    ) {
                        animator?.let {
                            it.cancel()
                        }
                        // Navigation runs on the main dispatcher in the fragment's own
                        // lifecycleScope, not the view's.
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The customization screen receives the current keyboard model's
                            // customization data under
                            // CustomizationFragment.CUSTOM_KEYBOARD_MODEL.
                            FragmentNavigator.navigate(
                                fragment = this@MainFragment,
                                resId = R.id.nav_customization,
                                args = bundleOf(
                                    Pair(
                                        CustomizationFragment.CUSTOM_KEYBOARD_MODEL,
                                        KeyboardIMEV2.currentModel().getCustomizeModelAndComponent(),
                                    )
                                )
                            )
                        }
                    }
                }
            }

            getAllFontsLayout.setOnClickListener {
                Analytics.logEvent("scHome_GetAllFonts_CLICK") {
                    // The dialog's callback runs when the user chooses to play the next rewarded
                    // video.
                    DialogRewardAllFontsFragment.show(this@MainFragment) {
                        // The params log the count this video would reach; with 2 already watched
                        // it logs 3.
                        Analytics.logEvent(
                            "scPopGetAllFont_PlayNext_CLICK",
                            AdType.REWARDED,
                            params = {
                                bundle.putLong("countUnlockFont", Preferences.fontsRewardedVideoCount + 1L)
                            },
                        ) { result ->
                                when (result.result) {
                                    // A null result means no reward was earned, so the fonts stay
                                    // locked and only a toast is shown.
                                    null -> {
                                        AppContextHolder.showToast("You need to see the ads to unlock this font")
                                    }

                                    else -> {
                                        // Any non-null result counts as a watched video; the new
                                        // count reaches setUpObserver through
                                        // viewModel.rewardedVideoCount.
                                        viewModel.unlockFonts()
                                    }
                                }
                            }
                    }
                }
            }

            ivSearch.setOnClickListener {
                Analytics.logEvent("scHome_CLICK_Search") {
                    FragmentNavigator.navigate(
                        fragment = this@MainFragment,
                        resId = R.id.nav_search
                    )
                }
            }
        }
    }

    /**
     * Shows the overlay with the button hidden, then fades and scales the caption in together for
     * one second; the button appears only when that set ends.
     */
    private fun showAnimationFab() {
        getBinding()?.apply {
            DensityUtils.show(flOnboardingFrame)
            DensityUtils.hide(ivFabCustomization)
            val anim1 = ObjectAnimator.ofFloat(tvFabText, "alpha", 0f, 1f)
            anim1.duration = 1000 // Set duration for the animation
            anim1.interpolator = AccelerateInterpolator() // Set interpolator for the animation

            // Scale animation (for the x-axis)
            val scaleX = ObjectAnimator.ofFloat(tvFabText, "scaleX", 0f, 1f)
            scaleX.duration = 1000 // Set duration for the animation
            scaleX.interpolator = DecelerateInterpolator() // Set interpolator for the animation

            // The end listener below fades the button in over 250 ms and then starts the looping
            // pop.
            val animatorSet = AnimatorSet()

            animatorSet.apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // If the user dismissed the overlay before the intro ended, the frame is
                        // no longer visible, so the button is not faded in again and no new pop
                        // loop starts.
                        if (flOnboardingFrame.visibility != View.VISIBLE) return
                        DensityUtils.show(ivFabCustomization)
                        val anim2 =
                            ObjectAnimator.ofFloat(ivFabCustomization, "alpha", 0f, 1f)
                        anim2.duration = 250
                        anim2.interpolator = DecelerateInterpolator()
                        anim2.start()
                        startPopAnimation(ivFabCustomization)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })

                // Start the animations together
                playTogether(anim1, scaleX)
                start()
            }
            // The frame and the caption both dismiss the same way: hide them, show the button and
            // stop the pop loop.
            flOnboardingFrame.setOnClickListener {
                DensityUtils.hide(flOnboardingFrame)
                DensityUtils.hide(tvFabText)
                DensityUtils.show(ivFabCustomization)
                animator?.let {
                    it.cancel()
                }
            }
            tvFabText.setOnClickListener {
                DensityUtils.hide(flOnboardingFrame)
                DensityUtils.hide(tvFabText)
                DensityUtils.show(ivFabCustomization)
                animator?.let {
                    it.cancel()
                }
            }

            // Cleared as soon as the intro starts, so a launch interrupted mid-animation will not
            // replay it. The feature-flag check just below runs right after the set starts, while
            // the end listener can still show the button when the intro finishes.
            Preferences.isFirstTimeUsage = false

            // the feature flag decides whether the customization button stays visible
            if (Preferences.feat_show_customization_image == 0) {
                DensityUtils.hide(ivFabCustomization)
            } else {
                DensityUtils.show(ivFabCustomization)
            }
        }
    }

    /**
     * Tracks the rewarded-video count while the view is at least STARTED and updates the progress
     * text or hides the banner.
     */
    override fun setUpObserver() {
        super.setUpObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // once all 5 rewarded videos were watched the all-fonts banner is hidden for good
                viewModel.rewardedVideoCount.collectLatest {
                    // Five or more watched videos hides the banner and arrow and stops this
                    // collection; below five, only the progress text changes.
                    if (it >= 5) {
                        getBinding()?.let {
                            DensityUtils.hide(it.getAllFontsLayout)
                            DensityUtils.hide(it.getAllFontsArrow)
                        }

                        // Cancels the coroutine that runs this repeatOnLifecycle block, so counts
                        // arriving after this point are not handled here.
                        cancel()
                    } else {
                        getBinding()?.apply {
                            // The format gets the current count and the fixed total of 5.
                            val message = getString(R.string.home_fonts_left_format, it, 5)

                            val spannableStringBuilder = SpannableStringBuilder(message).apply {
                                // Only the style of this font is used; the font itself is never
                                // set on the text, and if it cannot be loaded the style falls back
                                // to bold.
                                val cardoRegular: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.cardo_regular)
                                val typefaceStyle = cardoRegular?.style ?: Typeface.BOLD
                                // Both spans cover only the first character. A count of 0 to 4 is
                                // one digit, so the whole count is styled when the format puts it
                                // first.
                                setSpan(
                                    /* what = */ StyleSpan(typefaceStyle),
                                    /* start = */ 0,
                                    /* end = */ 1,
                                    /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                // enlarge the leading count
                                setSpan(
                                    /* what = */ RelativeSizeSpan(1.5f),
                                    /* start = */ 0,
                                    /* end = */ 1,
                                    /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            tvRewardProgress.text = spannableStringBuilder
                        }
                    }
                }
            }
        }
    }

    /**
     * Reapplies the page-dependent state after returning from another screen; the tab bar is shown
     * even if the keyboard callback last hid it.
     */
    override fun onResume() {
        super.onResume()
        showHideTitle()
        getBinding()?.apply {
            DensityUtils.show(bottomNavigationView)
        }

        viewModel.let {
            getBinding()?.apply {
                // Page 0 uses title_bar_theme here, while the page-change callback uses
                // title_bar_theme_tab.
                tvTitle.text = when (viewModel.currentPage) {
                    0 -> AppContextHolder.context.getString(R.string.title_bar_theme)
                    1 -> AppContextHolder.context.getString(R.string.title_bar_sticker)
                    2 -> AppContextHolder.context.getString(R.string.title_bar_special_font)
                    else -> AppContextHolder.context.getString(R.string.title_bar_setting)
                }
            }
        }
    }

    /**
     * Opens the page named in the arguments and forwards any deep-link data for it to the
     * activity-wide view model.
     */
    override fun getBundle() {
        super.getBundle()
        arguments?.let {
            // getInt returns 0 when the key is missing, so no position means the theme page.
            val position = it.getInt(POSITION_GO_TO_KEY)
            when (position) {
                POSITION_MENU_THEME -> {
                    // Setting selectedItemId fires the tab listener, which logs the tab event and
                    // moves the pager.
                    getBinding()?.bottomNavigationView?.selectedItemId = R.id.menu_theme
                    // Only a non-zero int is forwarded for the theme page, and only a non-empty
                    // string for the font page, both read from the same DATA_SCREEN_NAV key.
                    if (arguments?.getInt(DATA_SCREEN_NAV, 0) != 0) {
                        activityViewModel.setDataNavScreen(ActivityViewModel.DataNavScreen.DataTheme(
                            arguments?.getInt(DATA_SCREEN_NAV) ?: 0
                        ))
                    }
                }

                POSITION_MENU_STICKER -> {
                    getBinding()?.bottomNavigationView?.selectedItemId = R.id.menu_sticker
                }

                POSITION_MENU_SPECIAL_FONT -> {
                    getBinding()?.bottomNavigationView?.selectedItemId = R.id.menu_special_font
                    if (arguments?.getString(DATA_SCREEN_NAV).orEmpty().isNotEmpty()) {
                        activityViewModel.setDataNavScreen(ActivityViewModel.DataNavScreen.DataFont(
                            arguments?.getString(DATA_SCREEN_NAV).orEmpty()
                        ))
                    }
                }

                else -> {
                    getBinding()?.bottomNavigationView?.selectedItemId = R.id.menu_setting
                }
            }

            // Jumps straight to the requested page without a smooth scroll, after the tab
            // selection above.
            getBinding()?.viewPager?.setCurrentItem(position, false)
        }
    }

    /**
     * First press: sets the flag, opens the recommendation sheet, shows a toast and schedules the
     * flag reset. Second press within 5 s: logs the exit event with the interstitial ad type, then
     * navigates to the exit destination.
     */
    fun doubleBackToExit() {
        if (doubleBackToExitPressedOnce) {
            try {
                // Any exception from logging or navigating is printed and dropped; the method
                // returns either way, so the flag is not reset here.
                Analytics.logEvent("scHome_EXIT", AdType.INTERSTITIAL) {
                    FragmentNavigator.navigate(
                        fragment = this,
                        resId = R.id.to_exit,
                        navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        this.doubleBackToExitPressedOnce = true

        // A page chosen in the sheet moves the pager, writes viewModel.currentPage and selects the
        // matching tab; that selection also fires the tab listener and its analytics event.
        val recommended = BottomSheetFragmentRecommended(
            moreClickFromHome = {
                getBinding()?.viewPager?.currentItem = it
                getBinding()?.viewPager?.isSaveEnabled = false
                viewModel.currentPage = it

                getBinding()?.apply {
                    bottomNavigationView.selectedItemId = when (it) {
                        0 -> R.id.menu_theme
                        1 -> R.id.menu_sticker
                        2 -> R.id.menu_special_font
                        else -> R.id.menu_setting
                    }
                }
            }
        )

        FragmentNavigator.show(
            dialog = recommended,
            childFragmentManager = childFragmentManager,
            TAG = "bottomSheet"
        )

        activity?.let {
            Toast.makeText(it, getString(R.string.let_in_once_again), Toast.LENGTH_SHORT).show()
        }

        // A no-argument Handler posts to the current thread's looper, which is the main thread for
        // a back press; 5000 ms is the window for the second press.
        Handler().postDelayed(
            /* r = */ {
                doubleBackToExitPressedOnce = false
            },
            /* delayMillis = */ 5000L
        )
    }

    /**
     * Page 0 shows the customization button without a toolbar, and every other page shows the
     * toolbar without the button; it reads the pager's current item, not the view model.
     */
    fun showHideTitle() {
        getBinding()?.let {
            val position: Int = it.viewPager.currentItem
            if (position != 0) {
                (it.ivFabCustomization).let {
                    DensityUtils.hide(it)
                }
                (it.toolbar).let {
                    DensityUtils.show(it)
                }
            } else {
                (it.toolbar).let {
                    DensityUtils.hide(it)
                }
                (it.ivFabCustomization).let {
                    DensityUtils.show(it)
                }
            }
        }
    }

    /**
     * Shows the search icon only when viewModel.currentPage is 0.
     */
    fun showIconSearch() {
        getBinding()?.let {
            val position: Int = viewModel.currentPage
            it.ivSearch.let { x ->
                when (position) {
                    0 -> DensityUtils.show(x)
                    else -> DensityUtils.hide(x)
                }
            }
        }
    }

    /**
     * The pop animator points at a view of this binding, so it is stopped and dropped before the
     * view goes away.
     */
    override fun onDestroyView() {
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    /**
     * Unregistering here relies on the binding still being reachable after onDestroyView; if
     * getBinding returns null, the call is skipped.
     */
    override fun onDestroy() {
        getBinding()?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter = null
        super.onDestroy()
    }

    /**
     * Scales the view from 1.0 to 1.2 and back on both axes in one second, reversing forever, and
     * cancels any earlier loop first so only one runs.
     */
    fun startPopAnimation(view: View) {
        val scalePropertyX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.2f, 1.0f)
        val scalePropertyY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.2f, 1.0f)

        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(view, scalePropertyX, scalePropertyY).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 1000L
        }

        animator?.start()
    }

    override val screenName: String = "scHome"
    /**
     * The getter makes a new lambda on each read; it runs the base handler first, then the
     * double-back logic.
     */
    override val backHandler: (() -> Unit)?
        get() = {
            super.backHandler?.invoke()
            doubleBackToExit()
        }
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding = FragmentMainBinding::inflate

    /**
     * The positions match the pager pages and the tab order used in the tab listener, getBundle
     * and the recommendation callback.
     */
    companion object {
        const val POSITION_MENU_THEME = 0
        const val POSITION_MENU_STICKER = 1
        const val POSITION_MENU_SPECIAL_FONT = 2
        const val POSITION_MENU_SETTING = 3
        /**
         * Arguments read by getBundle: the page to open, and extra data whose type depends on that
         * page.
         */
        val POSITION_GO_TO_KEY = "position_go_to"
        val DATA_SCREEN_NAV = "data_screen_nav"
    }
}
