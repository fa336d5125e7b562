/*
 * Shows one keyboard theme's preview and lets the user download it, apply it, open it for
 * customization, or move to another theme from a grid mixed with ads. setupView reads the theme
 * from the arguments into the view model's keyboardModel flow, and setUpObserver renders the title
 * and preview image from that flow. Download progress comes back through modelDownloadState:
 * DOWNLOADING shows a LoadingDialog and disables the action button, and DOWNLOADED runs the
 * callback that the state carries. checkFileExists switches the button between Download and Apply
 * and runs again on every resume. Applying goes through keyboard setup first when it is needed,
 * then on to the result screen.
 */
package com.norletor.phonekeyboard.presentation.themedetail

import app.ads2.AdRequest2 as AdOptions
import extensions.show
import ads.AdViewFactory.create as createAdView
import ads.AdViewFactory.prepare as setupAdView
import app.analytics.Analytics
import android.content.res.ColorStateList
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import util.ColorParser.defaultRequestOptions as glideDefaultOptions
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation.needsKeyboardActivation as needsKeyboardSetup
import com.norletor.phonekeyboard.presentation.rating.showRatingDialog as showRateDialog
import com.android.haki.ads.base.AdType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentThemeDetailBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.loadingdialog.LoadingDialog
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended
import com.norletor.phonekeyboard.presentation.recommended.RECOMMENDED_TYPE
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeAdapter
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.Preferences
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigate as navigateTo
import navigation.navigateBack
import extensions.showSafely as showSafe
import com.norletor.phonekeyboard.presentation.theme.adapter.toImageSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ThemeDetailFragment : Hilt_ThemeDetailFragment<FragmentThemeDetailBinding>() {
    
    private val viewModel: ThemeDetailViewModel by viewModels()

    /**
     * Holds the dialog created in the DOWNLOADING branch. Progress callbacks reach it null-safely,
     * and onDownloadApplyTheme sets it back to null after dismissing it, so the next download
     * creates a fresh dialog.
     */
    var loadingDialog: LoadingDialog? = null
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentThemeDetailBinding = FragmentThemeDetailBinding::inflate
    /**
     * Set by the first back press in deep-link mode and cleared 5000 ms later. A second press
     * inside that window leaves for home.
     */
    var doubleBackToExitPressedOnce = false

    /**
     * Runs on Main because onResume and setupView call it from IO coroutines, and view changes
     * must happen on the main thread. Each call replaces the click listener, so the button acts
     * only on the latest download status.
     */
    private fun checkFileExists(isDownloaded: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.apply {
                val text = buttonText
                val layout = buttonsLayout
                if (isDownloaded) {
                    layout.backgroundTintList = ColorStateList.valueOf(0xFFD177FC.toInt())
                    text.text = this@ThemeDetailFragment.getString(R.string.apply)
                    layout.setOnClickListener {
                        // The model is read at click time, not when the listener is set, so the
                        // button applies whatever model the flow holds when it is tapped.
                        KeyboardIMEV2.setCurrentKeyboardModel(viewModel.keyboardModel.value!!)
                        // onThemeApply is passed as the trailing block of the logging call instead
                        // of being called directly, so navigation happens only when that block is
                        // invoked.
                        Analytics.logEvent("scPreviewTheme_Apply_Click", AdType.INTERSTITIAL) { onThemeApply() }
                    }
                } else {
                    // A null tint brings back the layout's own background.
                    layout.backgroundTintList = null
                    text.text = getString(R.string.download)
                    layout.setOnClickListener {
                        // Progress goes to loadingDialog, which may still be null before the
                        // DOWNLOADING state has been observed. Such updates are dropped.
                        // Completion is handled by onDownloadApplyTheme.
                        viewModel.keyboardModel.value?.let { keyboardModel ->
                            viewModel.download(keyboardModel, true, { progress ->
                                loadingDialog?.updateProgress(progress)
                            }) { onDownloadApplyTheme() }
                        }
                    }
                }
            }
        }

    }

    private fun loadModel(model: KeyboardModel) {
        binding?.apply {
            // Falls back to the raw name, e.g. a displayedName of "" with name "X" shows "X".
            titleText.text = if (model.displayedName.isEmpty()) model.name else model.displayedName
            // With no preview path, the image is left as it is.
            KeyboardMediaUtils.getPreviewUrl(model, false)?.let { path ->
                val url = path.toImageSource(false)
                val requestManager = Glide.with(this@ThemeDetailFragment)
                requestManager.applyDefaultRequestOptions(glideDefaultOptions())
                requestManager.load(url).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(Glide.with(this@ThemeDetailFragment).load(R.drawable.bg_theme_placeholder)).centerCrop()
                    .into(themeImage)
            }
        }
    }

    /**
     * The persistent counter is raised before both checks, so they see the new value. A count of 2
     * shows the rating dialog and sets the result flag. A count of 4 or 11 only shows the dialog,
     * 5 or 10 only sets the flag, and 3 does neither.
     */
    private fun navigateToResult() {
        Preferences.ratingCount += 1
        if (listOf(2, 4, 6, 11).contains(Preferences.ratingCount)) {
            showRateDialog()
        }
        navigateTo(
            R.id.themeResultFragment,
            bundleOf(
                ThemeResultFragment.SHOULD_SHOW_DIALOG_KEY to listOf(2, 5, 10).contains(Preferences.ratingCount),
                ThemeResultFragment.IS_THEME to ThemeResultFragment.KEY_THEME
            )
        )
    }

    /**
     * Completion step for download-then-apply. Any exception from dismissing is printed and
     * ignored, and finally clears the reference either way. It then re-enables the button, clears
     * the download state, switches the button to Apply, sets the keyboard model and logs the apply
     * event.
     */
    private fun onDownloadApplyTheme() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            loadingDialog = null
        }
        binding?.buttonsLayout?.isEnabled = true
        binding?.buttonsLayout?.alpha = 1f
        viewModel.resetModelDownloadState()
        checkFileExists(true)
        viewModel.keyboardModel.value?.let {
            KeyboardIMEV2.setCurrentKeyboardModel(it)
        }
        Analytics.logEvent("scPreviewTheme_Apply_Click", AdType.INTERSTITIAL, AdOptions()) { onThemeApply() }
    }

    /**
     * If setup is still needed, the callback is registered before navigating to the setup screen,
     * so it is in place while that screen is shown. Each time the callback fires it checks again.
     * Once setup is done, it unregisters itself and posts navigateToResult on Main.
     */
    private fun onThemeApply() {
        if (needsKeyboardSetup()) {
            // Wait until the keyboard setup is done before showing the result
            registerCallback {
                if (!needsKeyboardSetup()) {
                    unregisterCallback()
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigateToResult()
                        cancel()
                    }
                }
            }
            navigateTo(R.id.setupKeyboardFragment)
            return
        }
        navigateToResult()
    }

    /**
     * Switches the button back to Download right after asking the view model to delete, without
     * reading any result.
     */
    private fun deleteTheme() {
        viewModel.delete()
        checkFileExists(false)
    }

    /**
     * The first press shows the recommended-themes sheet and a toast. A second press within 5000
     * ms logs the exit event and goes home, popping everything up to and including nav_graph so
     * only home remains.
     */
    fun doubleBackToExit() {
        if (doubleBackToExitPressedOnce) {
            try {
                Analytics.logEvent("scPreviewTheme_EXIT", AdType.INTERSTITIAL) {
                    navigateTo(
                        R.id.homeFragment,
                        navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true)
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return
        }

        doubleBackToExitPressedOnce = true
        BottomSheetFragmentRecommended(
            RECOMMENDED_TYPE.THEME,
            viewModel.keyboardModel.value
        ).showSafe(childFragmentManager, "bottomSheet")
        activity?.let {
            Toast.makeText(
                it,
                getString(R.string.please_click_back_again_to_exit),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Posted on this thread's looper. After 5000 ms, the next back press starts the sequence
        // over.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 5000)
    }

    /**
     * The getter builds a new lambda on each access. It checks for navigation deep-link ids in the
     * intent and for exactly two non-graph back stack entries, i.e. the start destination plus
     * this screen.
     */
    override val backHandler: (() -> Unit)? get() = {
        // Opened from a deep link with only this screen on top of the start destination
        if (activity?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds") != null &&
            findNavController().currentBackStack.value.count { it.destination !is NavGraph } == 2
        ) {
            // Leaving here would drop the user out of the app, so double-back confirmation is
            // asked for.
            doubleBackToExit()
        } else {
            // Ordinary back: the pop runs inside the event's trailing block.
            Analytics.logEvent("scPreviewTheme_BACK", AdType.INTERSTITIAL) { navigateBack() }
        }
    }

    /**
     * Unregisters first, so a setup callback left by onThemeApply cannot navigate from a destroyed
     * fragment.
     */
    override fun onDestroy() {
        unregisterCallback()
        super.onDestroy()
    }

    /**
     * Refreshes the other-themes list and the download status whenever the screen returns, e.g.
     * after the setup screen. The file check awaits on IO, and checkFileExists then moves back to
     * Main.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMoreThemes()
        lifecycleScope.launch(Dispatchers.IO) {
            checkFileExists(viewModel.isFileExists().await())
            cancel()
        }
    }

    override val screenName: String
        get() = "scPreviewTheme"

    /**
     * Starts three collectors in lifecycleScope, which is tied to the fragment's lifecycle rather
     * than its view's.
     */
    override fun setUpObserver() {
        super.setUpObserver()
        lifecycleScope.launch(Dispatchers.Main) {
            // Uses collect, not collectLatest, so each state is handled fully and in order.
            viewModel.modelDownloadState.collect { state ->

                when (state) {
                    ModelDownloadState.DOWNLOADING -> {
                        // Any earlier dialog is dismissed and dropped first, so at most one dialog
                        // is referenced.
                        loadingDialog?.apply {
                            try {
                                dismissAllowingStateLoss()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            } finally {
                                loadingDialog = null
                            }
                        }

                        val dialog = LoadingDialog()
                        try {
                            if (loadingDialog?.isAdded != true) {
                                dialog.showSafe(childFragmentManager, "javaClass")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        // Stored even if showing threw, so progress updates still target it.
                        loadingDialog = dialog

                        binding?.apply {
                            // A disabled, half-transparent button blocks a second tap during the
                            // download.
                            buttonText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_progress_value, 0, 0, 0)
                            buttonsLayout.isEnabled = false
                            buttonsLayout.alpha = 0.5f
                        }

                    }

                    ModelDownloadState.NOT_DOWNLOADED -> {
                        binding?.apply {
                            buttonsLayout.isEnabled = true
                            buttonsLayout.alpha = 1f
                        }
                    }

                    is ModelDownloadState.DOWNLOADED -> {
                        // Clears the state first, then runs the completion action the state
                        // carries.
                        viewModel.resetModelDownloadState()
                        state.callback.invoke()
                    }
                }

            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest drops an unfinished render when a newer model arrives, and null values
            // are skipped.
            viewModel.keyboardModel.collectLatest {
                it?.let { _keyboardModel ->
                    loadModel(_keyboardModel)
                }
            }
        }

        lifecycleScope.launch {
            // The adapter is filled only while its list is empty. Later emissions, such as those
            // after getMoreThemes in each onResume, leave the grid as it is.
            viewModel.moreThemes.collectLatest { themes ->
                val themeAdapter = binding?.itemsList?.adapter as ThemeAdapter?
                if (themeAdapter != null && themeAdapter.keyboardModels.isEmpty()) {

                    // Turns the themes into a list with ad entries mixed in. Each ad view comes
                    // from the factory, starts with enable set to false, and uses the
                    // theme-specific native layout.
                    themeAdapter.keyboardModels = themes.toListAdModel2(20, 20) {
                        createAdView(Analytics.context, "scTheme_INLINE_LIST").apply {
                            enable = false
                            setupAdView(this)
                            nativeLayout = R.layout.layout_native_ad_theme
                        }
                    }
                    // The whole list was replaced, so a full refresh is signalled.
                    themeAdapter.notifyDataSetChanged()

                }
            }
        }

    }

    /**
     * Starts both banner ads, loads the theme from the arguments, checks its file, wires the back,
     * preview and grid clicks, and sets up the two-column layout.
     */
    override fun setupView() {
        super.setupView()
        binding?.topAdView?.loadAd()
        binding?.bottomAdView?.loadAd()

        val keyboardModel = arguments?.getSerializable(THEME_MODEL_KEY)
        // The is check also excludes null. An argument of another type is ignored, leaving
        // whatever model the view model already holds.
        if (keyboardModel != null && keyboardModel is KeyboardModel) {

            viewModel.keyboardModel.value = keyboardModel
        }

        viewModel.keyboardModel.value?.apply {
            // Sets the raw name straight away. loadModel may later replace it with displayedName.
            binding?.titleText?.text = this.name
            lifecycleScope.launch(Dispatchers.IO) {

                checkFileExists(viewModel.isFileExists().await())
                cancel()
            }
        }


        binding?.backImage?.setOnClickListener {
            backHandler?.invoke()
        }

        // Downloads with the flag set to false, then builds a customization copy of the model,
        // creates its directory and opens the customization screen with the model paired with
        // null.
        binding?.previewImage?.setOnClickListener {
            Analytics.logEvent("scPreviewTheme_Edit_Click") {
                viewModel.keyboardModel.value?.let { keyboardModel ->
                    viewModel.download(keyboardModel, false, { progress ->
                        loadingDialog?.updateProgress(progress)
                    }) {
                        loadingDialog?.dismissAllowingStateLoss()
                        Analytics.logEvent("scPreviewTheme_Home_Click", AdType.INTERSTITIAL) {
                            val model = viewModel.initCustomizeKeyboard(keyboardModel)
                            // mkdir creates only the last directory and returns false if it
                            // already exists or its parent is missing. The result is not checked.
                            File(KeyboardMediaUtils.getModelPath(model)).mkdir()
                            navigateTo(
                                R.id.customizationFragment,
                                bundleOf(CustomizationFragment.CUSTOM_KEYBOARD_MODEL to Pair(model, null))
                            )
                        }
                    }
                }
            }
        }


        binding?.itemsList?.apply {
            // Starts empty and is filled by the moreThemes collector. Tapping a theme opens this
            // same destination with that model.
            adapter = ThemeAdapter(emptyList(),
                scope = lifecycleScope,
                onClick = { model, _ ->
                    Analytics.logEvent(
                        "scPreviewTheme_ThemeOther_Click",
                        AdType.INTERSTITIAL,
                        params = { param("themeName", "${model.categoryId}_${model.name}") }
                    ) {
                        // Single-top keeps a new copy of this screen from being stacked on top of
                        // itself.
                        navigateTo(
                            R.id.themeDetailFragment,
                            bundleOf(THEME_MODEL_KEY to model),
                            NavOptions.Builder().setLaunchSingleTop(true)
                        )
                    }
                })

        }

        binding?.itemsList?.apply {
            // Two-column grid. An item of type TYPE_AD spans both columns, while each theme takes
            // one, so themes sit two to a row between full-width ads.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (binding?.itemsList?.adapter?.getItemViewType(position) == AdModel.TYPE_AD) 2 else 1
                    }
                }
            }
        }


    }

    companion object {
        /**
         * The argument key read in setupView and written when another theme is opened from the
         * grid.
         */
        val THEME_MODEL_KEY = "KEYBOARD_MODEL"
    }

}
