/*
 * Shows a result screen with a message, share buttons, navigation buttons, a banner ad and a
 * two-column grid of recommended themes or stickers. getBundle reads the IS_THEME argument and
 * sets isTheme. That value later decides whether sharing sends the current keyboard's preview URL
 * or only opens the target package. getBundle also fills the grid from a view-model flow.
 * setupView attaches the click listeners, and each click goes through an ads placement call with
 * an event name, with the navigation or share action passed as its trailing lambda.
 */
package com.norletor.phonekeyboard.presentation.themeresult

import ads.placement as logEvent
import ads.placement as logPlacementEvent
import app.placement.AdPlacementBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.GridLayoutManager
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentThemeResultBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.sticker.StickerInAppAdapter
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeAdapter
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailFragment
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import com.norletor.phonekeyboard.setup.HakiPreferences
import com.norletor.phonekeyboard.utils.getPreviewUrl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigate as navigateTo
import navigation.navigate as navigateWithOptions
import navigation.navigateUp
import extensions.hide
import extensions.show

@AndroidEntryPoint
class ThemeResultFragment :
    Hilt_ThemeResultFragment<FragmentThemeResultBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentThemeResultBinding = FragmentThemeResultBinding::inflate

    override val screenName: String get() = "scResultTest"

    companion object {
        val THEME_MODEL_KEY = "KEYBOARD_MODEL"
        val SHOULD_SHOW_DIALOG_KEY = "SHOULD_SHOW_DIALOG"
        /**
         * getBundle compares the IS_THEME argument only against KEY_THEME, so KAOMOJI, TEXT_ART,
         * FONT or any other value all count as non-theme.
         */
        val IS_THEME = "IS_THEME"

        val KEY_THEME = "THEME"
        val KEY_KAOMOJI = "KAOMOJI"
        val KEY_TEXT_ART = "TEXT_ART"
        val KEY_FONT = "FONT"
    }

    var keyboardModel: KeyboardModel? = null
    val viewModel: ThemeResultViewModel by viewModels()

    /**
     * Defaults to true, so it stays true when the IS_THEME argument is absent; shareToApp reads it
     * to choose between sharing a preview URL and opening a package.
     */
    var isTheme = true

    /**
     * System back presses and btnBack clicks both route through trackBackPress, so both paths
     * share the same event name and navigation.
     */
    override val backHandler: () -> Unit
        get() = {
            trackBackPress()
        }

    override fun getBundle() {
        super.getBundle()
        val bundle = arguments
        // This local shadows the property. When the argument is missing the let block is skipped,
        // leaving the default true and the message and animation as the layout defines them.
        val isTheme = bundle?.getString(IS_THEME)
        isTheme?.let {
            this.isTheme = it == KEY_THEME
            if (this.isTheme) {
                binding?.tvThemeMessage?.show()
                binding?.lottieAnimation?.playAnimation()
            } else {
                binding?.lottieAnimation?.hide()
                binding?.tvThemeMessage?.hide()
            }
        }

        binding?.apply {
            rvRecommended.show()
            // The grid contents follow a preference flag, not the IS_THEME argument: a flag value
            // of exactly 1 shows themes, and any other value shows stickers.
            val isTheme = HakiPreferences.feat_isThemeInTestScreen == 1L
            if (isTheme) {
                tvRecommendedTitle.text = getString(R.string.themes)
                rvRecommended.adapter = ThemeAdapter(
                    emptyList(), scope = lifecycleScope,
                    onClick = { pack, _ ->
                        logPlacementEvent(
                            "scResultTest_ThemeOther_Click",
                            AdType.INTERSTITIAL,
                            params = {
                                themeNameParam(pack)
                            }
                        ) {
                            openThemeDetail(pack)
                        }
                    })

                viewModel.loadTrendingThemes()

                // The collector runs in the fragment's lifecycleScope, so it keeps running until
                // the fragment itself is destroyed.
                lifecycleScope.launch {
                    viewModel.trendingThemes.collectLatest { themes ->
                        (rvRecommended.adapter as ThemeAdapter).apply {
                            // Empty emissions are ignored, so the adapter keeps its previous list
                            // (initially the empty list) instead of being cleared; a non-empty one
                            // replaces the whole list and redraws everything.
                            if (themes.isNotEmpty()) {
                                val supplier: () -> View = { View(requireContext()) }
                                val ads = themes.toListAdModel2(0, 0, supplier)
                                keyboardModels = ads
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            } else {
                tvRecommendedTitle.text = getString(R.string.stickers)
                rvRecommended.adapter = StickerInAppAdapter(
                    emptyList(), scope = lifecycleScope,
                    callback = { sticker ->
                        handleStickerItemClick(sticker)
                    })

                viewModel.loadStickers()

                lifecycleScope.launch {
                    viewModel.stickers.collectLatest { stickers ->
                        (rvRecommended.adapter as StickerInAppAdapter).apply {
                            // Same rule as the theme branch: only a non-empty sticker list
                            // replaces the adapter's data.
                            if (stickers.isNotEmpty()) {
                                val sup: () -> View = { View(requireContext()) }
                                this.stickers = stickers.toListAdModel2(0, 0, sup)
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // Both adapters share this two-column grid, set after the adapter is chosen.
            rvRecommended.layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The instance may be null when the keyboard service isn't running; if present, its window
        // is hidden before the fragment finishes destroying.
        val service = KeyboardIMEV2.instance
        service?.hideWindow()
        super.onDestroy()
    }

    override fun setupView() {
        super.setupView()
        binding?.apply {
            btnBack.setOnClickListener { handleBackClick(it) }

            // An empty state hides the ad container with GONE so it takes no space; otherwise it
            // is made visible.
            observeEmptyState {
                updateEmptyState(this, it)
            }

            adView.loadAd()

            btnHome.setOnClickListener { handleHomeClick(it) }
            btnCreateTheme.setOnClickListener { handleCreateThemeClick(it) }
            val shareApp = mapOf(
                btnWhatsapp to "scResultTest_Whatsapp_Click",
                btnTiktok to "scResultTest_Tiktok_Click",
                btnFacebook to "scResultTest_Facebook_Click",
                btnInstagram to "scResultTest_Instagram_Click",
                btnMoreShare to "scResultTest_MoreShare_Click",
            )
            // Keys are target package names; the null key marks the more-share button, so
            // shareToApp receives no package for it. facebookPackageName is read once here, when
            // the view is set up, not on each click.
            val shareAppIntent = mapOf(
                "com.whatsapp" to btnWhatsapp,
                "com.zhiliaoapp.musically" to btnTiktok,
                facebookPackageName to btnFacebook,
                "com.instagram.android" to btnInstagram,
                null to btnMoreShare,
            )
            shareAppIntent.forEach { entry ->
                entry.value.setOnClickListener { _ ->
                    logEvent(
                        shareApp[entry.value] ?: "scResultTest_MoreShare_Click"
                    ) {
                        shareToApp(entry.key)
                    }
                }
            }
        }
    }

    val facebookPackageName: String
        get() {
            // Candidates are tried in order and the first installed one wins; for example, if only
            // the second is installed, it is returned. With no context or none installed, the
            // first candidate is returned.
            if (context != null) {
                val packages = arrayOf(
                    "com.facebook.katana",
                    "com.facebook.lite",
                    "com.facebook.orca",
                    "com.facebook.android"
                )
                packages.find { isAppInstalled(it) }?.let { return it }
            }
            return "com.facebook.katana"
        }

    private fun updateEmptyState(binding: FragmentThemeResultBinding, isEmpty: Boolean) {
        if (isEmpty)
            binding.adContainer.visibility = View.GONE
        else
            binding.adContainer.visibility = View.VISIBLE
    }

    private fun shareToApp(packageName: String?) {
        // For themes, the current keyboard model's preview URL is shared to the package, with an
        // empty string when getPreviewUrl gives null; otherwise the package is only opened.
        if (isTheme) {
            val themeModel = KeyboardIMEV2.currentModel()
            shareToApp(themeModel.getPreviewUrl(false) ?: "", packageName)
        } else {
            openPackage(packageName)
        }
    }

    private fun navigateBack() {
        navigateUp()
    }

    private fun navigateToHome() {
        // Popping up to and including mainFragment clears everything above it and replaces the old
        // home entry with a new one.
        navigateTo(
            R.id.mainFragment, navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.mainFragment, inclusive = true)
        )
    }

    private fun navigateToCreateTheme() {
        // Customization starts from the current keyboard model's customize model. Popping to
        // mainFragment non-inclusively keeps home under it, so back from customization returns
        // home.
        val model = KeyboardIMEV2.currentModel().getCustomizeModelAndComponent()
        val args = bundleOf(CustomizationFragment.CUSTOM_KEYBOARD_MODEL to model)
        navigateWithOptions(
            R.id.customizationFragment, args = args,
            navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.mainFragment, inclusive = false)
        )
    }

    private fun openThemeDetail(model: KeyboardModel) {
        val bundle = bundleOf(ThemeDetailFragment.THEME_MODEL_KEY to model)
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.mainFragment, inclusive = false)
        // The same pop option removes this result screen from the back stack before theme detail
        // opens.
        navigateWithOptions(R.id.themeDetailFragment, args = bundle, navOptions = navOptions)
    }

    private fun openStickerDetail(model: StickerModel) {
        // The literal key has the same value as THEME_MODEL_KEY. No pop options are given, so this
        // screen stays beneath the sticker result.
        val bundle = bundleOf("KEYBOARD_MODEL" to model)
        navigateTo(R.id.stickerResultFragment, args = bundle)
    }

    // Event handlers
    private fun trackBackPress() {
        logEvent("scResultTest_BACK", AdType.INTERSTITIAL) {
            navigateBack()
        }
    }

    private fun handleBackClick(view: View) {
        backHandler()
    }

    private fun handleHomeClick(view: View) {
        logEvent("scResultTest_Home_Click", AdType.INTERSTITIAL) {
            navigateToHome()
        }
    }

    private fun handleCreateThemeClick(view: View) {
        // The click does nothing when the fragment is not attached to an activity.
        activity?.let {
            logEvent("scResultTest_CreateTheme_Click", AdType.INTERSTITIAL) {
                navigateToCreateTheme()
            }
        }

    }

    private fun handleStickerItemClick(model: StickerModel) {
        // A sticker click passes through two placement calls: this one carries the sticker name
        // parameter, then trackStickerClick uses the interstitial type before the detail opens.
        logPlacementEvent("scResult_Sticker_iTem_Click", params = {
            stickerNameParam(model)
        }) {
            trackStickerClick(model)
        }
    }

    private fun trackStickerClick(model: StickerModel) {
        logEvent("scResultTest_Sticker_Click", AdType.INTERSTITIAL) {
            openStickerDetail(model)
        }
    }

    private fun AdPlacementBuilder.themeNameParam(keyboardModel: KeyboardModel) {
        // For example, categoryId 3 and name "Neon" give the value "3_Neon".
        this.param("themeName", "${keyboardModel.categoryId}_${keyboardModel.name}")
    }

    private fun AdPlacementBuilder.stickerNameParam(stickerModel: StickerModel) {
        this.param("stickerName", stickerModel.name)
    }
}
