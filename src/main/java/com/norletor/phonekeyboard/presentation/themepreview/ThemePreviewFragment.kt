/*
 * Previews a keyboard theme in a mock chat screen. The preview can be a keyboard model, a Giphy
 * item or a Pexels item; getBundle reads it from the arguments and hands it to a binder chosen by
 * its type. Typed messages and received images go to the view model, which publishes chatMessages
 * and recommendedThemes back to the adapters observed in setUpObserver. Tapping a recommended item
 * first makes sure its media is ready, through a file check or a download on activityViewModel,
 * and then opens this same destination again with single top. Back presses take a two-step exit
 * path when the screen was reached by a deep link.
 */
package com.norletor.phonekeyboard.presentation.themepreview

import android.content.Intent
import extensions.show
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.HakiAdView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.databinding.FragmentThemePreviewBinding
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.MainActivity
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended
import com.norletor.phonekeyboard.presentation.recommended.RECOMMENDED_TYPE
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.Preferences
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigate
import navigation.navigateBack
import extensions.showSafely
import com.norletor.phonekeyboard.presentation.rating.showRatingDialog
import extensions.hideKeyboard
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation.needsKeyboardActivation as isKeyboardNotActivated
import java.io.File
import app.analytics.Analytics
import extensions.hide

// The hosting MainActivity, as the screen asks for it (BaseFragment.mainActivity).
private fun ThemePreviewFragment.getMainActivity() = mainActivity

/**
 * The binding type argument must match inflate below, which the base fragment uses to build the
 * view.
 */
@AndroidEntryPoint
class ThemePreviewFragment : Hilt_ThemePreviewFragment<FragmentThemePreviewBinding>() {
    /**
     * Matches the "scPreview_" prefix of every event name logged in this screen.
     */
    override val screenName: String
        get() = "scPreview"

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentThemePreviewBinding get() =
        FragmentThemePreviewBinding::inflate

    /**
     * Created once in setupView and kept on the fragment, so a rebuilt view reuses the same
     * instance and its click callbacks.
     */
    var themeAdapter: ThemePreviewMiniAdapter? = null
    val viewModel: ThemePreviewViewModel by viewModels()
    /**
     * Runs the keyboard, Giphy and Pexels downloads started from the recommended strip, and
     * reports progress and completion through the lambdas passed in.
     */
    val activityViewModel: ActivityViewModel by viewModels()
    /**
     * Created lazily in setupView; chatMessages emissions are submitted to it.
     */
    var adapter: ThemePreviewChatAdapter? = null
    /**
     * Set by the first back press in doubleBackToExit and reset to false 5000 ms later by a posted
     * runnable.
     */
    var doubleBackToExitPressedOnce = false

    /**
     * The same keys are read in getBundle and written into the bundles that open the next preview,
     * so both sides must agree.
     */
    companion object {
        const val THEME_MODEL_KEY = "THEME_MODEL_KEY"
        const val CATEGORY_KEY = "CATEGORY_KEY"
    }

    /**
     * Handed to sendChatMessage and sendChatImage. When invoked, it logs the home event and
     * navigates to homeFragment inside the logEvent block.
     */
    private val goToHomeCallback: () -> Unit = {
        Analytics.logEvent("scPreview_Home_CLICK", AdType.INTERSTITIAL) {
            navigate(R.id.homeFragment)
        }
    }

    /**
     * The getter builds a new lambda on each access. ivBack calls it. The extra it reads is the
     * one Navigation puts on deep-link intents. For example, a stack of [graph, home, preview] has
     * 2 non-graph entries and takes the exit path, while [graph, home, list, preview] has 3 and
     * simply navigates back.
     */
    override val backHandler: () -> Unit
        get() = {
            val deepLinkIds = activity?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds")
            // Opened from a deep link with only this screen above the start destination
            if (deepLinkIds != null &&
                findNavController().currentBackStack.value.count { it.destination !is NavGraph } == 2
            ) {
                doubleBackToExit()
            } else {
                Analytics.logEvent("scPreview_BACK", AdType.INTERSTITIAL) {
                    navigateBack()
                }
            }
        }

    /**
     * A first press only arms the flag and shows prompts. A second press within 5 s logs the exit
     * event and opens adUpdateDialog, popping everything up to and including homeFragment. Any
     * exception from that is printed and swallowed. The early return keeps the second press from
     * arming the flag again.
     */
    fun doubleBackToExit() {

        if (doubleBackToExitPressedOnce) {
            try {
                Analytics.logEvent("scPreview_EXIT", AdType.INTERSTITIAL) {
                    val options = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true)
                    navigate(R.id.adUpdateDialog, null, options)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }
        this.doubleBackToExitPressedOnce = true

        // getBundle sets keyboardModel only for KeyboardModel arguments, so for Giphy or Pexels
        // previews this may pass null to the sheet.
        val bottomSheetFragmentRecommended = BottomSheetFragmentRecommended(RECOMMENDED_TYPE.THEME, viewModel.keyboardModel.value)
        bottomSheetFragmentRecommended.showSafely(childFragmentManager, "bottomSheet")

        if (activity != null) {
            Toast.makeText(
                activity, getString(R.string.press_back_one_more_time_to_exit), Toast.LENGTH_SHORT
            ).show()
        }

        // A press more than 5000 ms after the first counts as a first press again.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 5000)
    }

    /**
     * The category is read before the model, so it is already on the view model when a binder
     * runs. For the model, each binder gets setupView and then setupObserver with this fragment.
     * An argument of any other type maps to null, and nothing is bound.
     */
    override fun getBundle() {
        super.getBundle()
        arguments?.apply {
            getSerializable(CATEGORY_KEY)?.let {
                (it as? KeyboardCategory)?.let { category ->
                    viewModel.category = category
                }
            }

            // A KeyboardModel is also stored on the view model, where the edit button and the
            // recommendation sheet read it.
            getSerializable(THEME_MODEL_KEY)?.let { model ->
                (model as? KeyboardModel)?.let { keyBoardModel ->
                    viewModel.keyboardModel.value = keyBoardModel
                }
                when (model) {
                    is KeyboardModel -> ThemePreviewBindKeyboard(model)
                    is GiphyModel -> ThemePreviewBindGiphy(model)
                    is PexelsModel -> ThemePreviewBindPexels(model)
                    else -> null
                }?.let {
                    it.setupView(this@ThemePreviewFragment)
                    it.setupObserver(this@ThemePreviewFragment)
                }
            }
        }
    }

    /**
     * Pairs with the registration in onResume, so received images are forwarded only while this
     * screen is resumed.
     */
    override fun onPause() {
        (activity as? MainActivity)?.unregisterOnReceiveImage()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.registerOnReceiveImage { intent ->
            viewModel.sendChatImage(intent.extras?.get(Intent.EXTRA_STREAM) as Uri, goToHomeCallback)
        }
        // The enable banner and the chat input are kept in opposite states. While the keyboard is
        // not activated, the input is disabled under a black overlay whose alpha byte 0x80 is 128
        // of 255, about half opacity.
        binding?.let { binding ->
            if (isKeyboardNotActivated()) {
                binding.clEnableKeyboard.visibility = View.VISIBLE
                binding.layoutMessage.background = ColorDrawable(Color.parseColor("#80000000"))
                binding.etMessage.isEnabled = false
            } else {
                binding.clEnableKeyboard.visibility = View.GONE
                binding.layoutMessage.background = null
                binding.etMessage.isEnabled = true
                // After 500 ms this focuses the field and then hides the soft keyboard for the
                // window.
                binding.etMessage.postDelayed({
                    binding.etMessage.requestFocus()
                    activity?.let {
                        binding.etMessage.hideKeyboard(it.window)
                    }
                }, 500)
            }
            // ivClose is hidden on every resume, whatever the activation state.
            binding.ivClose.hide()
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        // Scrolling is delayed 200 ms so the list diff can apply first. For a list of 5 messages
        // it scrolls to position 4.
        KeyboardMediaUtils.observeLifecycle(this, viewModel.chatMessages) { list ->
            adapter?.submitList(list)
            binding?.rvChat?.postDelayed({
                binding?.rvChat?.scrollToPosition(list.size - 1)
            }, 200)
        }

        // Each emission resubmits the list and reattaches the adapter with a horizontal layout
        // manager.
        KeyboardMediaUtils.observeLifecycle(this, viewModel.recommendedThemes) {
            themeAdapter?.submitList(it)
            binding?.rvThemes?.adapter = themeAdapter
            binding?.rvThemes?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun setupView() {
        super.setupView()

        binding?.let { binding ->
            binding.ivBack.setOnClickListener {
                backHandler()
            }
            binding.ivHome.setOnClickListener {
                Analytics.logEvent("scPreview_Home_CLICK", AdType.INTERSTITIAL) {
                    navigate(R.id.homeFragment)
                }
            }

            // The field survives view recreation, so one adapter keeps serving rvChat.
            if (adapter == null) {
                adapter = ThemePreviewChatAdapter()
            }

            binding.rvChat.apply {
                adapter = this@ThemePreviewFragment.adapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            }

            // The send button's tint and listener are swapped on every text change. Non-empty text
            // clears the tint and sends on click, then clears the field. The clear fires this
            // watcher again with empty text, which restores the cn1 tint and a no-op listener.
            binding.etMessage.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isNotEmpty()) {
                        binding.ivSend.apply {
                            imageTintList = null

                            setOnClickListener {
                                Analytics.logEvent("scPreview_SendMessage_CLICK") {
                                    viewModel.sendChatMessage(binding.etMessage.text.toString(), goToHomeCallback)
                                    binding.etMessage.text?.clear()
                                }
                            }
                        }
                    } else {
                        binding.ivSend.apply {
                            imageTintList = MainApplication.getContext().getColorStateList(R.color.cn1)
                            setOnClickListener { }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Do nothing
                }
            })
            // The current IME model supplies a model and component pair. The flag says whether a
            // keyboard model is being previewed. mkdir creates only the last path segment of the
            // first model's path, and the whole pair is passed to the customization screen.
            binding.layoutEdit.setOnClickListener {
                Analytics.logEvent("scPreview_Edit_CLICK") {
                    val model = KeyboardIMEV2.currentModel()
                    val pair = model.getCustomizeModelAndComponent(viewModel.keyboardModel.value != null)
                    File(KeyboardMediaUtils.getModelPath(pair.first)).mkdir()
                    navigate(
                        R.id.customizationFragment,
                        bundleOf(CustomizationFragment.CUSTOM_KEYBOARD_MODEL to pair)
                    )
                }
            }

            // All three handlers do the same bookkeeping before opening the next preview. Each
            // bumps ratingCount and applyCount, and the shared ratingCount shows the rating dialog
            // only when it reaches 2, 4, 6 or 11. For example, going from 3 to 4 shows it, and
            // going from 11 to 12 or beyond never does.
            if (themeAdapter == null) {
                themeAdapter = ThemePreviewMiniAdapter(object : OnClickTheme {
                    override fun onClick(model: KeyboardModel) {
                        if (activity != null) {
                            val navigateCallback = {
                                Analytics.logEvent("scPreview_Theme_CLICK", AdType.INTERSTITIAL, params = {
                                    param("themeName", "${model.categoryId}_${model.name}")
                                }) {
                                    Preferences.ratingCount += 1
                                    Preferences.applyCount += 1
                                    if (listOf(2, 4, 6, 11).contains(Preferences.ratingCount)) {
                                        showRatingDialog()
                                    }
                                    // Unlike the Giphy and Pexels handlers, this bundle carries no
                                    // CATEGORY_KEY.
                                    val args = bundleOf(THEME_MODEL_KEY to model)
                                    val options = NavOptions.Builder().setLaunchSingleTop(true)
                                    navigate(R.id.themePreviewFragment, args, options)
                                }
                            }

                            // If the model's files already exist, it becomes the current keyboard
                            // at once. Otherwise the loading dialog tracks download progress. The
                            // fifth argument only hides the dialog, while the trailing lambda
                            // hides it, sets the model current and navigates.
                            if (KeyboardMediaUtils.modelFileExists(model)) {
                                KeyboardIMEV2.setCurrentKeyboardModel(model)
                                navigateCallback()
                            } else {
                                getMainActivity()?.showHideLoadingDialog(true)
                                activityViewModel.download(model, true, { progress ->
                                    getMainActivity()?.updateLoadingDialogProgress(progress)
                                }, {}, {
                                    getMainActivity()?.showHideLoadingDialog(false)
                                }) {
                                    getMainActivity()?.showHideLoadingDialog(false)
                                    KeyboardIMEV2.setCurrentKeyboardModel(model)
                                    navigateCallback()
                                }
                            }
                        }
                    }

                    // The Giphy item never becomes the current keyboard model here. Both download
                    // callbacks hide the loading dialog, but only the trailing one navigates. The
                    // download needs a non-null context.
                    override fun onClickGiphy(model: GiphyModel) {
                        super.onClickGiphy(model)
                        if (activity != null) {
                            val navigateCallback = {
                                Analytics.logEvent("scPreview_Theme_CLICK", AdType.INTERSTITIAL) {
                                    Preferences.ratingCount += 1
                                    Preferences.applyCount += 1
                                    if (listOf(2, 4, 6, 11).contains(Preferences.ratingCount)) {
                                        showRatingDialog()
                                    }
                                    val args = bundleOf(
                                        THEME_MODEL_KEY to model,
                                        CATEGORY_KEY to viewModel.category,
                                    )
                                    val options = NavOptions.Builder().setLaunchSingleTop(true)
                                    navigate(R.id.themePreviewFragment, args, options)
                                }
                            }

                            getMainActivity()?.showHideLoadingDialog(true)
                            context?.let {
                                activityViewModel.downloadGiphy(model, it, {
                                    getMainActivity()?.showHideLoadingDialog(false)
                                }) {
                                    getMainActivity()?.showHideLoadingDialog(false)
                                    navigateCallback()
                                }
                            }
                        }
                    }

                    // The themeName parameter logged is the item's landscape source. As with
                    // Giphy, only the trailing callback navigates after hiding the dialog.
                    override fun onClickPexels(model: PexelsModel) {
                        super.onClickPexels(model)
                        if (activity != null) {
                            val navigateCallback = {
                                Analytics.logEvent("scPreview_Theme_CLICK", AdType.INTERSTITIAL, params = {
                                    param("themeName", model.src.landscape)
                                }) {
                                    Preferences.ratingCount += 1
                                    Preferences.applyCount += 1
                                    if (listOf(2, 4, 6, 11).contains(Preferences.ratingCount)) {
                                        showRatingDialog()
                                    }
                                    val args = bundleOf(
                                        THEME_MODEL_KEY to model,
                                        CATEGORY_KEY to viewModel.category,
                                    )
                                    val options = NavOptions.Builder().setLaunchSingleTop(true)
                                    navigate(R.id.themePreviewFragment, args, options)
                                }
                            }

                            getMainActivity()?.showHideLoadingDialog(true)
                            if (context != null) {
                                activityViewModel.downloadPexels(model, {
                                    getMainActivity()?.showHideLoadingDialog(false)
                                }) {
                                    getMainActivity()?.showHideLoadingDialog(false)
                                    navigateCallback()
                                }
                            }
                        }
                    }
                })
            }

            // Attached on every setupView, even when themeAdapter was kept from an earlier view.
            binding.rvThemes.apply {
                adapter = themeAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }

            // After the activation dialog calls back, this applies the same unlocked state as
            // onResume. The banner is hidden, the overlay cleared and the input enabled, and 500
            // ms later the field is focused with the soft keyboard hidden.
            binding.clEnableKeyboard.setOnClickListener {
                Analytics.logEvent("scPreview_EnableKeyboard_CLICK") {
                    ActivateKeyboardDialogFragment.show(this@ThemePreviewFragment) {
                        binding.clEnableKeyboard.visibility = View.GONE
                        binding.layoutMessage.background = null
                        binding.etMessage.isEnabled = true
                        binding.etMessage.postDelayed({
                            binding.etMessage.requestFocus()
                            activity?.let {
                                binding.etMessage.hideKeyboard(it.window)
                            }
                        }, 500)
                    }
                }
            }

            // The ad view loads only while attached to an activity. Exceptions are printed and do
            // not stop setupView.
            try {
                if (activity != null) {
                    HakiAdView.loadAd(binding.adView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


}
