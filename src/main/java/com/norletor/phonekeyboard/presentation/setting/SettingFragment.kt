/*
 * Runs the settings screen: its buttons lead to other screens, a review request, sharing and a
 * store page, and its seek bars and switches tune the keyboard's key height, gaps and extra rows.
 * The view model's selectedIndex flow drives the ad carousel page and its indicator. Its
 * settingConfigs flow fills the setting list and picks which single utility panel is shown. Taps
 * on that list go back through updateSettingConfig. Every seek bar or switch change is written to
 * Preferences, after which any running KeyboardIMEV2 instance rebuilds its keyboard through
 * initKeyboard.
 */
package com.norletor.phonekeyboard.presentation.setting

import app.analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentSettingBinding
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.utils.Preferences
import dagger.hilt.android.AndroidEntryPoint
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation.needsKeyboardActivation
import com.norletor.phonekeyboard.presentation.rating.requestReview
import kotlin.math.abs
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import extensions.hide as gone
import extensions.show as visible

/**
 * Hilt injects this fragment; the base class it extends takes the binding type and uses screenName
 * and inflate below.
 */
@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {
    /**
     * The same text prefixes every analytics event name logged from this screen.
     */
    override val screenName: String
        get() = "scSetting"

    /**
     * Inflater reference handed to the base class, which builds the binding from it.
     */
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingBinding =
        FragmentSettingBinding::inflate
    /**
     * Scoped to the fragment rather than its view, so selection and config state outlive a view
     * being destroyed and recreated.
     */
    val viewModel by viewModels<SettingViewModel>()
    /**
     * Null until the first setupView; it then lives as long as the fragment, across view
     * recreations.
     */
    private var settingAdapter: KeyboardSettingAdapter? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // The kept adapter lets go of the old list, which setupView attaches again.
        binding?.rvKeyboardSetting?.adapter = null
        super.onDestroyView()
    }

    override fun setUpObserver() {
        super.setUpObserver()
        // Collection runs in the fragment's lifecycleScope, not the view's, so binding?.apply does
        // the work only while a binding exists.
        lifecycleScope.launch {
            viewModel.selectedIndex.collect { index ->
                binding?.apply {
                    // The nullable cast yields null when no adapter is attached yet, and the size
                    // check below also skips the work when the carousel has no items.
                    val carouselAdapter = pager.adapter as CarouselAdapter?
                    if (carouselAdapter != null && carouselAdapter.adObjects.size > 0) {
                        // Wraps the view model index into the carousel range, e.g. with 3 items an
                        // index of 7 gives page 1.
                        val realIndex =
                            index % (pager.adapter as CarouselAdapter).adObjects.size

                        // Cập nhật ViewPager
                        if (pager.currentItem != realIndex) {
                            // Moving only when the page differs avoids a second smooth scroll for
                            // an index that came from the user's own swipe via onPageSelected.
                            pager.setCurrentItem(realIndex, true)
                        }

                        // Cập nhật indicator
                        if (pager.adapter != null) {
                            rvAdsIndicator.adapter?.let { adapter ->
                                val indicatorAdapter = adapter as IndicatorAdapter
                                // The previous index is read before overwriting so both the old
                                // and new dots redraw, e.g. moving from 0 to 2 refreshes rows 0
                                // and 2.
                                val oldIndex = indicatorAdapter.selectedIndex
                                indicatorAdapter.selectedIndex = realIndex

                                indicatorAdapter.notifyItemChanged(oldIndex)
                                indicatorAdapter.notifyItemChanged(realIndex)
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Every emission replaces the list's contents and then rebuilds panel visibility from
            // scratch.
            viewModel.settingConfigs.collect { configs ->
                settingAdapter?.submitList(configs)
                binding?.apply {
                    // All six panels are hidden first, so after the when below at most one of them
                    // is visible.
                    llActionMenu.gone()
                    llHeightKeyboard.gone()
                    llHorizontalGap.gone()
                    llVerticalGap.gone()
                    llSpecialOnKey.gone()
                    llNumberKey.gone()
                    // find returns the first selected config, so if several were flagged only the
                    // first one's panel would show.
                    val selectedConfig = configs.find { it.isSelected }
                    if (selectedConfig == null) {
                        cvContainerUtility.gone()
                    } else {
                        cvContainerUtility.visible()
                    }
                    // The null branch leaves every panel hidden, matching the container having
                    // been hidden above.
                    when (selectedConfig?.config) {
                        KeyboardSettingConfig.HEIGHT -> {
                            llHeightKeyboard.visible()
                        }

                        KeyboardSettingConfig.HORIZONTAL -> {
                            llHorizontalGap.visible()
                        }

                        KeyboardSettingConfig.VERTICAL -> {
                            llVerticalGap.visible()
                        }

                        KeyboardSettingConfig.SPECIAL_ON -> {
                            llSpecialOnKey.visible()
                        }

                        KeyboardSettingConfig.NUMBER -> {
                            llNumberKey.visible()
                        }

                        KeyboardSettingConfig.ACTION_MENU -> {
                            llActionMenu.visible()
                        }

                        null -> {}
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        binding?.apply {
            // A new carousel adapter is made for each view; its click lambda sends the tapped app
            // id to onAdsSuggestClicked.
            val carouselAdapter =
                CarouselAdapter { appId ->
                    onAdsSuggestClicked(appId)
                }
            pager.adapter = carouselAdapter
            // Keeps one neighbouring page on each side laid out. With saving disabled, the pager
            // does not restore its own position, so the position comes only from the view model's
            // selectedIndex.
            pager.offscreenPageLimit = 1
            pager.isSaveEnabled = false
            if ((pager.adapter as CarouselAdapter).adObjects.isEmpty()) {
                pager.gone()
                rvAdsIndicator.gone()
                pager.updateConstraintRatio("0")
            } else {
                pager.gone()
                rvAdsIndicator.gone()
                pager.updateConstraintRatio("0")
            }

            // User page changes flow into the view model, whose selectedIndex is then observed in
            // setUpObserver to sync the pager and indicator.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.setSelectedIndex(position)
                }
            })
            settingKeyboardButton.setOnClickListener {
                onSettingKeyboardClicked(it)
            }
            languageButton.setOnClickListener {
                onLanguageClicked(it)
            }
            myCollectionButton.setOnClickListener {
                onMyCollectionClicked(it)
            }
            feedbackButton.setOnClickListener {
                onFeedbackClicked(it)
            }
            ratingButton.setOnClickListener {
                onRatingClicked(it)
            }
            shareButton.setOnClickListener {
                onShareClicked(it)
            }
            // Flags of 0 ask only for the app's basic package info, which is enough for
            // versionName.
            val packageInfo = MainApplication.instance.packageManager.getPackageInfo(
                MainApplication.instance.packageName,
                0
            )
            versionText.text = "Version ${packageInfo.versionName}"
            ratingButton.run {
                // Once the user has rated, Preferences.isRated hides the rating button for later
                // visits.
                if (Preferences.isRated) {
                    gone()
                } else {
                    visible()
                }
            }

            // The adapter is held in a fragment field and reused when the view is recreated. It is
            // reattached to each new RecyclerView, and its taps go to the current view.
            if (settingAdapter == null) {
                settingAdapter = KeyboardSettingAdapter { model ->
                    binding?.let { onKeyboardSettingSelected(it, model) }
                }
            }
            rvKeyboardSetting.adapter = settingAdapter
        }
        // Runs after the binding block so the seek bars and switches exist when their stored
        // values are applied.
        setupSlider()
    }

    /**
     * Each of the three seek bars follows one pattern: the stored value is converted to progress
     * by the view model, shown with two decimals, and converted back from progress on user drags.
     */
    private fun setupSlider() {
        binding?.apply {
            val initialHeightProgress =
                viewModel.heightRatioToProgress(Preferences.heightKeyRatio)
            // Progress is set before the listener is attached, so this initial value triggers no
            // save or rebuild.
            heightSeekBar.progress = initialHeightProgress
            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            heightValueText.text =
                String.format("%.2f", Preferences.heightKeyRatio)
            heightSeekBar.setOnSeekBarChangeListener(object :
                android.widget.SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: android.widget.SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags count; programmatic progress changes are ignored.
                    if (fromUser) {
                        val ratio = viewModel.progressToHeightRatio(progress)
                        // Compared with the stored ratio, not the last progress, so small moves
                        // accumulate: stored 1.00, a drag to 1.03 is ignored, and reaching 1.06 is
                        // saved and rebuilds the keyboard.
                        if (abs(ratio - Preferences.heightKeyRatio) < 0.05f) {
                            return
                        }
                        Preferences.heightKeyRatio = ratio
                        heightValueText.text = String.format("%.2f", ratio)
                        // When no keyboard instance is running, only the preference is saved and
                        // the keyboard picks it up whenever it next reads it.
                        KeyboardIMEV2.instance?.initKeyboard()
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
            })

            val initialHorizontalGap =
                viewModel.horizontalGapToProgress(Preferences.widthPaddingKeyboard)
            horizontalSeekBar.progress = initialHorizontalGap
            horizontalValueText.text =
                String.format("%.2f", Preferences.widthPaddingKeyboard)
            horizontalSeekBar.setOnSeekBarChangeListener(object :
                android.widget.SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: android.widget.SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        val gap = viewModel.progressToHorizontalGap(progress)
                        // Gaps use a coarser 0.5 step than the height's 0.05: with 4.0 stored, 4.3
                        // is ignored while 4.6 is saved and rebuilds the keyboard.
                        if (abs(gap - Preferences.widthPaddingKeyboard) < 0.5f) {
                            return
                        }
                        Preferences.widthPaddingKeyboard = gap
                        horizontalValueText.text = String.format("%.2f", gap)
                        KeyboardIMEV2.instance?.initKeyboard()
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
            })

            val initialVerticalGap =
                viewModel.verticalRatioToProgress(Preferences.heightPaddingkeyboard)
            verticalSeekBar.progress = initialVerticalGap
            verticalValueText.text =
                String.format("%.2f", Preferences.heightPaddingkeyboard)
            verticalSeekBar.setOnSeekBarChangeListener(object :
                android.widget.SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: android.widget.SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        val gap = viewModel.progressToVerticalRatio(progress)
                        // Same 0.5 step against the stored vertical value as the horizontal gap
                        // uses.
                        if (abs(gap - Preferences.heightPaddingkeyboard) < 0.5f) {
                            return
                        }
                        Preferences.heightPaddingkeyboard = gap
                        verticalValueText.text = String.format("%.2f", gap)
                        KeyboardIMEV2.instance?.initKeyboard()
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
            })

            // The stored values are set before the listeners, so only the user's toggles track
            // an event, save and rebuild the keyboard.
            drawTopKeySwitch.isChecked = Preferences.drawTopKey
            drawTopKeySwitch.setOnCheckedChangeListener { button, isChecked ->
                onSwitchDrawTopKeyToggled(button, isChecked)
            }
            showNumberRowSwitch.isChecked = Preferences.isShowNumberRow
            showNumberRowSwitch.setOnCheckedChangeListener { button, isChecked ->
                onSwitchShowNumberRowToggled(button, isChecked)
            }
            actionMenuSwitch.isChecked = Preferences.isShowActionMenu
            actionMenuSwitch.setOnCheckedChangeListener { button, isChecked ->
                onSwitchActionMenuToggled(button, isChecked)
            }
        }
    }

    /**
     * The view's parent must be a ConstraintLayout, or the cast throws. The params are reassigned
     * so the view takes up the new dimensionRatio.
     */
    fun View.updateConstraintRatio(ratio: String) {
        val layoutParams =
            layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = ratio
        this.layoutParams = layoutParams
    }

    /**
     * At position 0 the page is full height with alpha 1.1. At position 1 or -1 it is scaled to
     * 0.75 height, faded to alpha 0.1 and shifted by offset toward the centre.
     */
    private fun applyPageTransform(
        offset: Float,
        page: View,
        position: Float
    ) {
        page.apply {
            translationX = -offset * position
            scaleY = 1 - (0.25f * abs(position))
            alpha = 1 - abs(position) + 0.1f
        }
    }

    /**
     * The preference write and the keyboard rebuild are passed as the block to Analytics.logEvent,
     * together with the isChecked parameter.
     */
    private fun onSwitchDrawTopKeyToggled(button: CompoundButton?, isChecked: Boolean) {
        Analytics.logEvent(
            "scSetting_Keyboard_SwSpecialCharacters",
            params = { param("isChecked", isChecked.toString()) }
        ) {
            Preferences.drawTopKey = isChecked
            KeyboardIMEV2.instance?.initKeyboard()
        }
    }

    /**
     * Same shape as the top-key switch: the number-row flag is saved and the keyboard rebuilt
     * inside the logged event block.
     */
    private fun onSwitchShowNumberRowToggled(button: CompoundButton?, isChecked: Boolean) {
        Analytics.logEvent(
            "scSetting_Keyboard_SwShowNumber",
            params = { param("isChecked", isChecked.toString()) }
        ) {
            Preferences.isShowNumberRow = isChecked
            KeyboardIMEV2.instance?.initKeyboard()
        }
    }

    /**
     * The action-menu flag is saved and the keyboard rebuilt inside the logged event block.
     */
    private fun onSwitchActionMenuToggled(button: CompoundButton?, isChecked: Boolean) {
        Analytics.logEvent(
            "scSetting_Keyboard_SwSpecialCharacters",
            params = { param("isChecked", isChecked.toString()) }
        ) {
            Preferences.isShowActionMenu = isChecked
            KeyboardIMEV2.instance?.initKeyboard()
        }
    }

    /**
     * Navigation goes through parentFragment, whose graph owns this action; when there is no
     * parent fragment the tap only reaches the analytics call.
     */
    private fun onFeedbackClicked(view: View) {
        Analytics.logEvent("scSetting_Feedback_CLICK") {
            parentFragment?.let {
                FragmentNavigator.navigate(
                    it,
                    R.id.action_settingFragment_to_feedbackFragment,
                    null,
                    null
                )
            }
        }
    }

    private fun onRatingClicked(view: View) {
        Analytics.logEvent("scSetting_Rating_CLICK") {
            requestReview()
        }
    }

    private fun onShareClicked(view: View) {
        Analytics.logEvent("scSetting_Share_CLICK") {
            shareApp()
        }
    }

    /**
     * Same pattern as feedback: the action is resolved from the parent fragment, and nothing
     * navigates without one.
     */
    private fun onMyCollectionClicked(view: View) {
        Analytics.logEvent("scSetting_MyCollection_CLICK") {
            parentFragment?.let {
                FragmentNavigator.navigate(
                    it,
                    R.id.action_settingFragment_to_myCollectionFragment,
                    null,
                    null
                )
            }
        }
    }

    private fun onLanguageClicked(view: View) {
        Analytics.logEvent("scSetting_Language_CLICK") {
            parentFragment?.let {
                FragmentNavigator.navigate(
                    it,
                    R.id.action_settingFragment_to_languageFragment,
                    null,
                    null
                )
            }
        }
    }

    private fun onSettingKeyboardClicked(view: View) {
        Analytics.logEvent("scSetting_SettingKeyboard_CLICK") {
            parentFragment?.let {
                FragmentNavigator.navigate(
                    it,
                    R.id.action_settingFragment_to_keyboardSettingFragment,
                    null,
                    null
                )
            }
        }
    }

    /**
     * The tapped app id is logged as the "app" parameter and then used as the store listing id.
     */
    private fun onAdsSuggestClicked(appId: String) {
        Analytics.logEvent(
            "scSetting_AdsSuggest_Click",
            params = { param("app", appId) }
        ) {
            navigateToAds(appId)
        }
    }


    /**
     * Setting items can only be opened once the keyboard is activated; otherwise the activation
     * dialog is shown instead of changing the selection.
     */
    private fun onKeyboardSettingSelected(
        binding: FragmentSettingBinding,
        model: KeyboardSettingModel
    ) {
        if (!needsKeyboardActivation()) {
            // Insets are applied only when picking an item that is not already selected, before
            // the view model updates the config list that drives the panels.
            if (!model.isSelected) activity?.window?.let { binding.rvKeyboardSetting.applyWindowInset(it) }
            viewModel.updateSettingConfig(model)
        } else {
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            val bottomDialog = ActivateKeyboardDialogFragment()
            FragmentNavigator.show(
                bottomDialog,
                childFragmentManager,
                "javaClass"
            )
        }
    }

    /**
     * Mở sàn ứng dụng (Google Play Store) để xem chi tiết một ứng dụng cụ thể
     * Trước tiên thử mở bằng ứng dụng Play Store, nếu không được thì mở bằng trình duyệt web
     * 
     * @param appPath Đường dẫn đến ứng dụng trên Play Store (ví dụ: "com.example.suggestedapp")
     */
    private fun navigateToAds(appPath: String = "com.example.suggestedapp") {
        try {
            // The market scheme opens the store app directly. When no activity handles it, the
            // ActivityNotFoundException triggers the https store page instead, which a browser can
            // open.
            startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$appPath".toUri()))
        } catch (_: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appPath".toUri()
                )
            )
        }
    }

}
