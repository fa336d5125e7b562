/*
 * Shows one sticker pack in detail. It reads a StickerModel from the fragment arguments into the
 * view model and fills two grids: the pack's stickers, and other packs mixed with inline ads. It
 * also switches between a download row and share, delete and show-keyboard controls, depending on
 * whether the pack's files are present. Download state from the view model drives a loading
 * dialog. Once the pack is downloaded, onStickerClick either sends the user to keyboard activation
 * first or focuses a hidden input field and asks the keyboard service to show the pack.
 * setUpObserver's grid update only finds an adapter and model if setupView has already run.
 */
package com.norletor.phonekeyboard.presentation.sticker

import app.sticker.StickerBaseAdapter
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation
import extensions.hide
import extensions.show
import app.analytics.Analytics
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentStickerDetailBinding
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended
import com.norletor.phonekeyboard.presentation.recommended.RECOMMENDED_TYPE
import com.norletor.phonekeyboard.presentation.themedetail.ModelDownloadState
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import com.norletor.phonekeyboard.utils.KeyboardVisibilityListener
import ads.AdViewFactory
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigate as navigateTo
import navigation.navigateBack
import extensions.showSafely as showDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.keyboard.ui2.StickerPaths
import util.ColorParser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StickerDetailFragment : Hilt_StickerDetailFragment<FragmentStickerDetailBinding>() {

    private val viewModel: StickerDetailViewModel by viewModels()

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStickerDetailBinding =
        FragmentStickerDetailBinding::inflate

    override val screenName: String
        get() = "scDetailSticker"

    override val backHandler: (() -> Unit)?
        get() = handler@{
            // The navigation library puts this int array into the activity intent's extras when
            // the activity is started from a deep link, so a non-null value marks a deep-link
            // launch.
            val deepLinkIds = activity?.intent?.extras?.getIntArray(NavController.KEY_DEEP_LINK_IDS)
            if (deepLinkIds != null) {
                val backStackCurrent = findNavController().currentBackStack.value
                if (backStackCurrent.isNotEmpty()) {
                    // Graph entries are skipped and only screen destinations are counted. For
                    // example, a graph entry plus two screen entries counts 2 and takes the
                    // double-back exit path, while a third screen entry makes it 3 and falls
                    // through to a plain back navigation.
                    val destinationSomethingOtherThanNavGraph = backStackCurrent.count {
                        it.destination !is NavGraph
                    }
                    // Opened from a deep link with only this screen on the back stack
                    if (destinationSomethingOtherThanNavGraph == 2) {
                        Analytics.logEvent("scDetailSticker_Back_Click", callback = {
                            doubleBackToExit()
                        })
                        return@handler
                    }
                }
            }
            // Normal back path: the event is tagged with an interstitial ad type and navigation
            // back happens only inside the callback.
            Analytics.logEvent("scDetailSticker_Back_Click", AdType.INTERSTITIAL, callback = {
                navigateBack()
            })
        }

    /**
     * Set on the first deep-link back press and cleared again 5000 ms later, so a second press
     * within that window opens the exit dialog instead.
     */
    var doubleBackToExitPressedOnce = false

    fun doubleBackToExit() {
        if (doubleBackToExitPressedOnce) {
            try {
                // popUpTo homeFragment with inclusive true clears the back stack down through home
                // before the exit dialog opens; any exception is only printed.
                Analytics.logEvent("scDetailSticker_EXIT", AdType.INTERSTITIAL, callback = {
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true)
                    navigateTo(
                        R.id.action_stickerDetailFragment_to_dialogExitKeyboard,
                        navOptions = navOptions
                    )
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        this.doubleBackToExitPressedOnce = true
        // First press: shows the recommended sticker sheet and a toast telling the user to press
        // back again.
        val recommendedDialog = BottomSheetFragmentRecommended(RECOMMENDED_TYPE.STICKER)
        recommendedDialog.showDialog(childFragmentManager, "bottomSheet")
        activity?.let {
            Toast.makeText(it, getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show()
        }
        // The no-argument Handler uses the looper of the calling thread, so the reset runs there
        // after 5000 ms.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 5000)
    }

    override fun setUpObserver() {
        super.setUpObserver()
        // stickerModel is only non-null here once setupView has copied it from the arguments; the
        // whole sticker grid is redrawn after the model is handed to the adapter.
        viewModel.stickerModel?.let { stickerModel ->
            binding?.let { binding ->
                (binding.stickerRecycler.adapter as StickerBaseAdapter?)?.let { adapter ->
                    adapter.sticker = stickerModel
                    adapter.notifyDataSetChanged()
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest cancels an unfinished block when a newer list arrives, and empty lists
            // are skipped so the grid keeps its previous content.
            viewModel.moreSticker.collectLatest { stickers ->
                if (stickers.isEmpty()) return@collectLatest
                binding?.let { binding ->
                    (binding.inAppRecycler.adapter as StickerInAppAdapter?)?.let { adapter ->
                        adapter.stickers = stickers.toListAdModel2(10000, 6) {
                            // Builds the view for each ad item: created disabled against the
                            // analytics context, prepared, then given the inline native layout.
                            val adView = AdViewFactory.create(Analytics.context, "scSticker_INLINE_LIST")
                            adView.enable = false
                            AdViewFactory.prepare(adView)
                            adView.nativeLayout = R.layout.layout_native_inline
                            adView
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Launched without a dispatcher, so it runs on lifecycleScope's default main
            // dispatcher.
            viewModel.modelDownloadState.collectLatest { state ->
                when (state) {
                    // While downloading, the shared loading dialog is shown, the download button's
                    // start drawable becomes a loading icon, and the download row is disabled and
                    // drawn at half opacity.
                    ModelDownloadState.DOWNLOADING -> {
                        mainActivity?.showHideLoadingDialog(true, true)
                        binding?.apply {
                            downloadButton.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_loading_progress,
                                0,
                                0,
                                0
                            )
                            llDownloadApplyButton.isEnabled = false
                            llDownloadApplyButton.alpha = 0.5f
                        }
                    }

                    is ModelDownloadState.DOWNLOADED -> {
                        // The loading dialog is hidden at once, but the row is re-enabled, the
                        // state reset and the sticker shown only in the event callback; the logged
                        // name falls back to an empty string when the model is null.
                        mainActivity?.showHideLoadingDialog(false, false)
                        Analytics.logEvent(
                            name = "scDetailSticker_DownApply_Click",
                            adType = AdType.INTERSTITIAL,
                            params = {
                                param("stickerName", viewModel.stickerModel?.name ?: "")
                            },
                            callback = {
                                binding?.llDownloadApplyButton?.apply {
                                    isEnabled = true
                                    alpha = 1f
                                }
                                viewModel.resetDownloadState()
                                onStickerClick()
                            })
                    }

                    // Restores the row and then re-runs the visibility switch, so the controls
                    // match whatever files are on disk.
                    ModelDownloadState.NOT_DOWNLOADED -> {
                        binding?.apply {
                            llDownloadApplyButton.isEnabled = true
                            llDownloadApplyButton.alpha = 1f
                        }
                        handleFileDownloadState()
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // A missing argument leaves the view model's current model in place; a value of any other
        // type makes the cast throw.
        arguments?.getSerializable(STICKER_MODEL_KEY)?.let {
            viewModel.stickerModel = it as StickerModel
        }
        binding?.apply {
            stickerRecycler.apply {
                // The adapter starts with null and receives the real model in setUpObserver; a
                // tapped item's preview path is cast to String and opened in a preview dialog.
                adapter = StickerBaseAdapter(null) { previewPath ->
                    val preview = DialogStickerPreview(previewPath as String)
                    preview.showDialog(childFragmentManager, "javaClass")
                }
                layoutManager = GridLayoutManager(requireContext(), 3)
            }

            backButton.setOnClickListener {
                // Routes through backHandler so the toolbar button follows the same deep-link and
                // double-back rules as the system back.
                backHandler?.invoke()
            }
            AdViewFactory.observeAdsVisibility(this@StickerDetailFragment) { isShow ->
                if (isShow) {
                    adsContainer.show()
                } else {
                    adsContainer.hide()
                }
            }

            homeButton.setOnClickListener {
                // Pops up to and including homeFragment before navigating to it, so home is opened
                // fresh rather than stacked on top of an old copy.
                Analytics.logEvent("scDetailSticker_Home_Click",
                    AdType.INTERSTITIAL,
                    callback = {
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true)
                        navigateTo(R.id.homeFragment, navOptions = navOptions)
                    })
            }
            inAppRecycler.apply {
                adapter = StickerInAppAdapter(
                    scope = lifecycleScope,
                    callback = { model ->
                        Analytics.logEvent(
                            name = "scDetailSticker_ThemeOther_Click",
                            adType = AdType.INTERSTITIAL,
                            params = {
                                param("stickerName", model.name)
                            },
                            callback = {
                                try {
                                    // This screen is popped before a new instance is opened with
                                    // the chosen pack under the same argument key, so browsing
                                    // other packs replaces the detail screen instead of stacking
                                    // it. Failures are printed and recorded to Crashlytics.
                                    val navController = findNavController()
                                    navController.popBackStack()
                                    navController.navigate(
                                        R.id.stickerDetailFragment,
                                        bundleOf(STICKER_MODEL_KEY to model),
                                        null
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            })
                    }
                )
                layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Ad items span both of the two columns and every other item takes
                            // one, so an ad sits on its own row.
                            return when (inAppRecycler.adapter?.getItemViewType(position)) {
                                AdModel.TYPE_AD -> 2
                                else -> 1
                            }
                        }
                    }
                }
            }

            downloadButton.setOnClickListener {
                // Only starts the download; the UI reacts through the modelDownloadState
                // collector.
                viewModel.downloadStickers()
            }

            shareButton.setOnClickListener {
                Analytics.logEvent("scDetailSticker_Share_Click", callback = {
                    if (context != null) {
                        ColorParser.shareFile(
                            this@StickerDetailFragment,
                            viewModel.stickerModel?.previewImagePath.orEmpty(),
                            null
                        )
                    }
                })
            }
            deleteButton.setOnClickListener {
                Analytics.logEvent("scDetailSticker_Delete_Click", callback = {
                    viewModel.stickerModel?.let { stickerModel ->
                        val file = File(StickerPaths.stickerDirectory + stickerModel.name)
                        if (file.exists()) {
                            // On confirm, the pack is deleted from disk, the controls are switched
                            // back to the download row, and the pack is removed in the view model.
                            val dialog = DialogStickerDelete(callback = {
                                file.deleteRecursively()
                                handleFileDownloadState()
                                viewModel.removeSticker()
                            })
                            dialog.showDialog(this@StickerDetailFragment.childFragmentManager, "javaClass")
                        }
                    }
                })
            }
            ivShowKeyboard.setOnClickListener {
                Analytics.logEvent("scDetailSticker_IconKeyboard_Click", callback = {
                    onStickerClick()
                })
            }
            inlineAdContainer.loadAd()
        }
    }

    private fun onStickerClick() {
        // Any earlier callback is dropped before a new one is registered, so only one waits for
        // activation while the user is on the activation screen.
        if (KeyboardActivation.needsKeyboardActivation()) {
            unregisterCallback()
            // Once the keyboard no longer needs activation, the callback unregisters itself so it
            // acts only once.
            registerCallback {
                if (!KeyboardActivation.needsKeyboardActivation()) {
                    unregisterCallback()
                    // repeatOnLifecycle waits until this fragment is resumed again after
                    // activation and shows the sticker. It then cancels the launching coroutine,
                    // so later resumes do not show it again.
                    lifecycleScope.launch(Dispatchers.Main) {
                        repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            showSticker()
                            this@launch.cancel()
                        }
                    }
                }
            }
            navigateTo(R.id.enableKeyboardFragment)
            return
        }
        showSticker()
    }

    private fun showSticker() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The keyboard is requested first; the pack is sent to the keyboard service only when
            // the layout listener reports the keyboard visible and both the service instance and
            // the model exist.
            showKeyboard()
            val rootView = activity?.window?.decorView?.rootView
            if (rootView != null) {
                val listener = KeyboardVisibilityListener(rootView) { keyboardIsVisible ->
                    if (keyboardIsVisible) {
                        val service = KeyboardIMEV2.instance
                        if (service != null && viewModel.stickerModel != null) {
                            service.showSticker(viewModel.stickerModel!!)
                        }
                    }
                }
                rootView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun onDestroy() {
        // Input focus is cleared and the soft keyboard hidden before the keyboard service's window
        // is hidden, all before the superclass teardown.
        binding?.inputField?.dispatchWindowFocusChanged(false)
        hideKeyboard()
        KeyboardIMEV2.instance?.hideWindow()
        super.onDestroy()
    }

    fun hideKeyboard() {
        binding?.inputField?.let { editText ->
            val inputMethodManager =
                editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 means no extra hide conditions; a null binding or input field skips the
            // call.
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    fun handleFileDownloadState() {
        viewModel.stickerModel?.let { stickerModel ->
            binding?.let { binding ->
                binding.title.text = stickerModel.displayedName.ifEmpty { stickerModel.name }

                binding.run {
                    // hasAllFile decides the mode. If it is false, only the download row shows; if
                    // it is true, the download row hides and both the share/delete group and the
                    // keyboard icon show.
                    val isDownloaded = stickerModel.hasAllFile()
                    val secondView = ivShowKeyboard
                    val thirdView = llShareDelete
                    val firstView = llDownloadApplyButton
                    when {
                        !isDownloaded -> {
                            firstView.show()
                            thirdView.hide()
                            secondView.hide()
                        }

                        else -> {
                            firstView.hide()
                            thirdView.show()
                            secondView.show()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list of other packs is reloaded on every resume, for example after returning from
        // another pack or from keyboard activation.
        viewModel.getMoreSticker()
    }

    fun showKeyboard() {
        binding?.apply {
            // Posting defers the focus and show request until the input field has been processed
            // by its view's message queue; SHOW_IMPLICIT asks for the keyboard without forcing it.
            inputField.post {
                inputField.requestFocus()
                val inputMethodManager: InputMethodManager =
                    inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(
                    inputField, InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }

    companion object {
        /**
         * Argument key read in setupView and reused when the in-app grid reopens this screen for
         * another pack.
         */
        const val STICKER_MODEL_KEY: String = "KEYBOARD_MODEL"
    }
}
