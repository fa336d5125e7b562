/*
 * Drives a theme editor: the user changes a live preview keyboard and then saves it as a keyboard
 * model. Each pager page maps through viewModel.getTruePosition to a CustomizationType. That type
 * sets the tab icon and decides which slider rows appear. Sliders, fragment results and gallery,
 * camera and uCrop activity results all write into the view model. Flows from the view model then
 * redraw the preview's background and labels. On apply, key images are written under the model's
 * path and the view model builds the updated model. That model becomes KeyboardIMEV2's current
 * model before navigation to the done screen, which reads it.
 */
package com.norletor.phonekeyboard.presentation.custom

import app.analytics.Analytics.logEvent as trackClick
import app.analytics.Analytics.logEvent as trackClickWithParams
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout.LayoutParams as EffectLayoutParams
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.viewpager2.widget.ViewPager2
import com.android.haki.ads.base.AdType
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.utils.createLayeredDrawable
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils.getModelPath
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import com.norletor.phonekeyboard.databinding.FragmentCustomizationBinding
import util.ColorParser
import util.ColorParser.log as debugLog
import com.norletor.phonekeyboard.presentation.rating.showRatingDialog
import app.keyboard.layout.Keyboard
import app.keyboard.layout.KeyboardActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.FileProvider
import extensions.DensityUtils.dpToPx
import extensions.hide
import extensions.show
import navigation.navigateBack
import navigation.navigate as navigateSafely
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.random.Random

@AndroidEntryPoint
class CustomizationFragment :
    Hilt_CustomizationFragment<FragmentCustomizationBinding>(),
    KeyboardActionListener {

    /**
     * Scoped to this fragment, so the editing state lives only as long as this screen.
     */
    val viewModel: CustomizationViewModel by viewModels()
    val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Set by showHideLoadingDialog(true). It is reset to null on hide even when dismissal throws,
     * so a later hide never touches a stale dialog.
     */
    var loadingDialog: CustomizationLoadingDialog? = null
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationBinding =
        FragmentCustomizationBinding::inflate

    /**
     * Logs the back event, then pops this screen. btnBack reaches it through onBackClicked.
     */
    override val backHandler: () -> Unit = {
        trackClick("scCustomization_BACK") {
            navigateBack()
        }
    }

    override val screenName: String
        get() = "scCustomization"

    /**
     * Does nothing once the fragment is detached. Otherwise it logs the apply event with
     * AdType.INTERSTITIAL and runs navigateToNext as the call's trailing block.
     */
    fun navigate() {
        if (activity != null) {
            trackClick("scCustomization_Apply_CLICK", AdType.INTERSTITIAL) {
                navigateToNext()
            }
        }
    }

    private fun navigateToNext() {
        // Both counters grow on every apply, and the check uses the value after the increment. For
        // example, the second apply makes ratingCount 2 and shows the dialog, while the third
        // makes it 3 and shows nothing.
        Preferences.ratingCount += 1
        Preferences.applyCount += 1
        if (listOf(2, 4, 6, 11).contains(Preferences.ratingCount)) {
            showRatingDialog()
        }
        val bundle = bundleOf(
            "THEME_MODEL_KEY" to KeyboardIMEV2.currentModel()
        )
        val navOptions = NavOptions.Builder()
        // The inclusive pop removes the whole customization graph from the back stack, so going
        // back from the done screen does not land here again.
        navOptions.setPopUpTo(R.id.high_level_customization_navigation, true)
        navigateSafely(
            R.id.action_nav_customization_to_fragmentFiveDone,
            bundle,
            navOptions
        )
    }

    /**
     * Written by the keyboard-visibility observer in setUpObserver.
     */
    var isKeyboardShown: Boolean = false

    companion object {
        /**
         * These request codes tell the results apart in onActivityResult. UCROP_REQUEST is also
         * handed to UCrop when a crop starts.
         */
        private const val PICK_IMAGE_REQUEST = 1
        private const val UCROP_REQUEST = 2
        private const val CAMERA_REQUEST = 3
        /**
         * Name of the file in filesDir that onTakePictureSuccess expects the camera capture to
         * have written.
         */
        const val tempCameraFile = "tempCameraFile.jpg"

        /**
         * Argument key whose value is a Serializable Pair of KeyboardModel and ItemComponentLocal,
         * read in onViewCreated.
         */
        val CUSTOM_KEYBOARD_MODEL = "CUSTOM_KEYBOARD_MODEL"
        val INITIAL_KEY_COMPONENT = "INITIAL_KEY_COMPONENT"
        val COLOR_STRING = "COLOR_STRING"

        /**
         * Serves as both the fragment-result request key and the bundle key for the chosen
         * background path.
         */
        val BACKGROUND_PATH = "BACKGROUND_PATH"

        /**
         * Request keys whose result bundles carry a file path under PHOTO_KEY or PICK_IMAGE_KEY.
         * Both paths are sent to uCrop.
         */
        val PHOTO_LISTENER_KEY = "PHOTO_LISTENER_KEY"
        val PHOTO_KEY = "PHOTO_KEY"

        val PICK_IMAGE_LISTENER_KEY = "PICK_IMAGE_LISTENER_KEY"
        val PICK_IMAGE_KEY = "PICK_IMAGE_KEY"
    }

    /**
     * Crops only when the capture file exists. The file is wrapped in a content Uri whose
     * FileProvider authority is the package name plus ".provider". deleteOnExit just registers the
     * file for deletion when the process's VM exits.
     */
    private fun onTakePictureSuccess() {
        val fileUri = File(requireActivity().filesDir, tempCameraFile).apply {
            deleteOnExit()
        }

        if (fileUri.exists()) {
            ucropUri(FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider", fileUri))
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()

        // Hides the slider panel while the soft keyboard is up, so the two don't overlap, and
        // shows it again once it hides.
        ColorParser.observeKeyboardVisibility(this) { shown ->
            isKeyboardShown = shown
            if (shown) {
                binding?.llSlider?.visibility = View.GONE
            } else {
                binding?.llSlider?.visibility = View.VISIBLE
            }
        }

        // Only the first non-null model reaches the view. Later emissions are ignored while the
        // view already holds a model.
        collectStateFlow(viewModel.keyboardModel) { model ->
            if (model != null && binding?.keyboardView?.keyboardModel == null) {
                // The setter, not the view's public field of the same name: it applies the model's
                // text size, fonts and colours.
                binding?.keyboardView?.setKeyboardModel(model)
            }
        }

        // Redraw the keyboard background whenever one of its sources changes
        val combinedFlow = combine<Any?, Unit>(
            viewModel.backgroundPath,
            viewModel.colorString,
            viewModel.blurriness,
            viewModel.brightness,
            viewModel.lensComponent,
            viewModel.gifPath
        ) { }
        // Runs in the view lifecycle scope, so collection stops with the view. Each emission of
        // the combined flow rebuilds the whole background from the current values of all six
        // sources.
        viewLifecycleOwner.lifecycleScope.launch {
            combinedFlow.collect {
                updateBackground()
            }
        }

        // The label is truncated, not rounded: 37.8 shows as "37".
        collectStateFlow(viewModel.volume) { volume ->
            binding?.tvVolume?.text = volume.toInt().toString()
        }

        // collectLatest cancels the handling of an older state that is still running when a newer
        // one arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.dataState.collectLatest { state ->
                applyDataState(state)
            }
        }
    }

    /**
     * Gallery and camera results both go through ucropUri, and only a successful crop becomes the
     * background. A cancelled crop or an unmatched code falls through with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val data1: Uri? = data.data
            if (data1 != null) {
                ucropUri(data1)
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            onTakePictureSuccess()
        } else if (requestCode == UCROP_REQUEST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val finalURI = UCrop.getOutput(data!!)
                    if (finalURI != null) {
                        // Decoding and writing the cropped image happen off the main thread, in
                        // the fragment's own lifecycle scope.
                        lifecycleScope.launch(Dispatchers.IO) {
                            saveBackgroundFromUri(finalURI)
                        }
                    }
                }

                UCrop.RESULT_ERROR -> MainApplication.showToast(
                    getString(R.string.error_file)
                )
            }
        }
    }

    /**
     * Returns early when there is no model yet. The millisecond timestamp gives each crop its own
     * file, such as background_<millis>.png. The image is decoded and re-encoded as PNG; PNG is
     * lossless, so the quality of 100 has no effect. If decoding yields null, the whole function
     * returns and the background path stays unchanged.
     */
    private suspend fun saveBackgroundFromUri(uri: Uri) {
        val model = viewModel.keyboardModel.value ?: return
        val backgroundFile = File(
            getModelPath(model),
            "background_${System.currentTimeMillis()}.png"
        )
        if (backgroundFile.parentFile == null || backgroundFile.parentFile?.exists() == false) {
            backgroundFile.parentFile?.mkdirs()
        }
        if (!backgroundFile.exists()) {
            backgroundFile.createNewFile()
        }
        delay(500L)
        requireContext().contentResolver.openInputStream(uri)?.use { stream ->
            val bitmap = BitmapFactory.decodeStream(stream) ?: return
            FileOutputStream(backgroundFile).use { output ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            }
        }
        // The view model is updated on the main thread, which triggers updateBackground through
        // the combined flow.
        withContext(Dispatchers.Main) {
            viewModel.setBackgroundPath(backgroundFile.absolutePath, true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three result listeners must be registered here, before any child screen can deliver
        // a result.
        setFragmentResultListener(BACKGROUND_PATH) { requestKey, bundle ->
            onBackgroundPathResult(requestKey, bundle)
        }

        setFragmentResultListener(PHOTO_LISTENER_KEY) { requestKey, bundle ->
            onPhotoResult(requestKey, bundle)
        }

        setFragmentResultListener(PICK_IMAGE_LISTENER_KEY) { requestKey, bundle ->
            onPickImageResult(requestKey, bundle)
        }

        Preferences.hasGoneToCustomizeFrag = true
        // A non-Pair argument is ignored, and either slot may be null. A slot holding a different
        // type would throw ClassCastException from the cast.
        arguments?.getSerializable(CUSTOM_KEYBOARD_MODEL)?.let { serializable ->
            if (serializable is Pair<*, *>) {
                (serializable.first as KeyboardModel?)?.let { viewModel.setKeyboardModel(it) }
                val itemComponentLocal = serializable.second as ItemComponentLocal?
                itemComponentLocal?.let {
                    debugLog("ItemComponentLocal: $it")
                    viewModel.setState(it)
                }
            }
        }

        binding?.apply {
            // Customization tabs
            val adapter = CustomizationStateAdapter(this@CustomizationFragment)

            // The mediator names each tab through onViewCreatedTab and gives it the default icon.
            // The selected tab's icon is then replaced with its type's tabIcon.
            viewPager.adapter = adapter
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position -> onViewCreatedTab(tab, position) }.attach()

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.icon =
                        CustomizationType.entries[viewModel.getTruePosition(tab!!.position)].tabIcon
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

            // The listener added after attach does not see the tab that is already selected, so
            // that tab gets its icon here.
            tabLayout.getTabAt(viewPager.currentItem)?.apply {
                icon = CustomizationType.entries[viewModel.getTruePosition(this.position)].tabIcon
            }

            viewPager.offscreenPageLimit = 1

            // Disable swipe
            viewPager.isUserInputEnabled = false
            // With saving disabled, the pager does not restore its own page state.
            viewPager.isSaveEnabled = false

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateSliderVisibility(position)
                }
            })

            // Setup keyboard
            val customizationKeyboard = context?.let { Keyboard(it) }
            // The !! throws if the fragment has no context at this point.
            keyboardView.setKeyboard(customizationKeyboard!!)
            // Key presses on the preview now reach onKey, which plays sounds and shows effects.
            keyboardView.mOnKeyboardActionListener = this@CustomizationFragment

            // Back and keyboard toggle buttons
            btnBack.setOnClickListener { onBackClicked(it) }
            // The tap only acts while the container is hidden. showKeyboardView(true) also hides
            // the button.
            fabKeyboard.setOnClickListener {
                if (keyboardContainer.visibility == View.GONE) {
                    showKeyboardView(true)
                }
            }

            // Opacity label
            val sliderValue = viewModel.opacity.value.toFloat() * sliderOpacity.valueTo * 100 / 255
            // This reduces to opacity * 100 / 255 whatever valueTo is. For example, a stored
            // opacity of 128 gives 50.19, which shows as "50".
            val percentage = (sliderValue / sliderOpacity.valueTo).toInt().toString()
            tvOpacity.text = percentage

            sliderButtonAlpha.addOnChangeListener { slider, value, fromUser ->
                onButtonAlphaChanged(slider, value, fromUser)
            }

            sliderBlurriness.addOnChangeListener { slider, value, fromUser ->
                onBlurinessChanged(slider, value, fromUser)
            }

            sliderBrightness.addOnChangeListener { slider, value, fromUser ->
                onBrightnessChanged(slider, value, fromUser)
            }

            sliderOpacity.addOnChangeListener { slider, value, fromUser ->
                onOpacityChanged(this@apply, slider, value, fromUser)
            }

            // The volume slider is seeded from the view model before its listener is attached.
            sliderVolume.value = viewModel.volume.value
            sliderVolume.addOnChangeListener { slider, value, fromUser ->
                onVolumeChanged(slider, value, fromUser)
            }

            btnApply.setOnClickListener { onSaveClicked(it) }

            // The ad loads only while the fragment is attached to an activity.
            if (activity != null) {
                adView.loadAd()
            }
        }
    }

    /**
     * A failure loading the default icon is swallowed, so the tab keeps its text without an icon.
     */
    private fun onViewCreatedTab(tab: TabLayout.Tab, position: Int) {
        tab.text = CustomizationType.entries[viewModel.getTruePosition(position)].tabName
        try {
            tab.icon =
                resources.getDrawable(R.drawable.icon_theme_color, null)
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Forwards a non-null path to the view model; a missing path is ignored.
     */
    private fun onBackgroundPathResult(requestKey: String, bundle: Bundle) {
        if (requestKey == BACKGROUND_PATH) {
            val path = bundle.getString(BACKGROUND_PATH)
            path?.let { viewModel.setBackgroundPath(it, true) }
        }
    }

    /**
     * The received file path becomes a file Uri and goes through the same crop flow as gallery
     * picks.
     */
    private fun onPhotoResult(requestKey: String, bundle: Bundle) {
        if (requestKey == PHOTO_LISTENER_KEY) {
            val path = bundle.getString(PHOTO_KEY)
            path?.let {
                ucropUri(Uri.fromFile(File(it)))
            }
        }
    }

    private fun onPickImageResult(
        requestKey: String,
        bundle: Bundle
    ) {
        if (requestKey == PICK_IMAGE_LISTENER_KEY) {
            val path = bundle.getString(PICK_IMAGE_KEY)
            path?.let {
                ucropUri(Uri.fromFile(File(it)))
            }
        }
    }

    private fun onBackClicked(view: View) {
        backHandler.invoke()
    }

    /**
     * The dialog shows before saving starts. saveKeyboardFiles, saveKeyboardModel or
     * navigateToResult hides it later, depending on the outcome.
     */
    private fun onSaveClicked(view: View) {
        showHideLoadingDialog(true)
        saveKeyboardModel()
    }

    private fun onButtonAlphaChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // The fromUser guard stops programmatic slider changes from writing back into the view
        // model. The other slider handlers use the same guard.
        if (fromUser) {
            viewModel.setButtonConfigAlpha(value.toInt())
        }
    }

    private fun onBlurinessChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        if (fromUser) {
            viewModel.setBlurriness(value)
        }
    }

    private fun onBrightnessChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        if (fromUser) {
            viewModel.setBrightness(value)
        }
    }

    private fun onOpacityChanged(
        it: FragmentCustomizationBinding,
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        if (fromUser) {
            // Scales the slider value to 0–255. The update is skipped unless it differs from the
            // stored opacity by at least 2.55, which is one percent. For example, with valueTo
            // 100, a value of 50 gives 127.5. Against a stored 126 the difference is 1.5, so
            // neither the model nor the label changes.
            val opacity: Float = 255 * value / slider.valueTo
            if (abs(opacity - viewModel.opacity.value.toFloat()) >= 2.55f) {
                viewModel.setOpacity(opacity.toInt())
                val percentage = ((value * 100) / slider.valueTo).toInt().toString()
                it.tvOpacity.text = percentage
            }
        }
    }

    private fun onVolumeChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        if (fromUser) {
            viewModel.setVolume(value)
        }
    }

    override fun onKey(primaryCode: Int) {
        viewModel.getSoundId()?.let {
            // Volume is held on a 0–100 scale. For example, 80 becomes 0.8 for both channels.
            // SoundPool.play is called with priority 1, loop 0 (play once) and rate 1.0.
            val volume = viewModel.volume.value * 0.01f
            viewModel.soundPool.play(it, volume, volume, 1, 0, 1.0f)
        }

        val effectDrawable = viewModel.getEffectDrawable()
        if (effectDrawable != null) {
            // Uses the first key whose code matches. If no key matches, no effect is drawn.
            val key = binding?.keyboardView?.mKeys?.firstOrNull { it != null && it.code == primaryCode }
            if (key != null) {
                val centerX = key.x + key.width / 2
                val centerY = key.y + key.height / 2

                // Fly the effect drawable away from the pressed key while fading it out
                val imageView = ImageView(requireContext()).apply {
                    x = centerX.toFloat()
                    y = centerY.toFloat()
                    layoutParams = EffectLayoutParams(dpToPx(30f), dpToPx(30f))
                    setImageDrawable(effectDrawable)
                }

                binding?.effectContainer?.addView(imageView)

                val moveX = Random.nextBoolean()
                // Targets are the start position plus or minus 40dp horizontally and 100dp
                // vertically, each direction picked at random. For example, a key at x 100 and
                // width 60 has centreX 130, so the target is 130 ± 40dp.
                val translationX = centerX + (if (moveX) dpToPx(40f) else -dpToPx(40f))
                val moveY = Random.nextBoolean()
                val translationY = centerY + (if (moveY) dpToPx(100f) else -dpToPx(100f))

                val animatorX = ObjectAnimator.ofFloat(imageView, "translationX", translationX.toFloat())
                val animatorY = ObjectAnimator.ofFloat(imageView, "translationY", translationY.toFloat())
                val opacity = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f)

                AnimatorSet().apply {
                    playTogether(animatorX, animatorY, opacity)
                    duration = 1000
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Each effect view is removed when its animation ends, so the
                            // container does not fill up with finished effects.
                            binding?.effectContainer?.removeView(imageView)
                        }
                    })
                }.start()
            }
        }
    }

    /**
     * The preview ignores cursor, press, release and text callbacks. Only onKey does anything.
     */
    override fun moveCursorLeft() {

    }

    override fun moveCursorRight() {

    }

    override fun onActionUp() {

    }

    override fun onPress(primaryCode: Int) {

    }

    override fun onText(text: String) {

    }

    /**
     * Any exception while saving is printed, then the dialog is hidden, an error toast is shown
     * and the screen goes back.
     */
    fun saveKeyboardModel() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                saveKeyboardFiles()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    showHideLoadingDialog(false)
                    MainApplication.showToast(getString(2131952111))
                    navigateBack()
                }
            }
        }
    }

    /**
     * Key images are written only when the view's button configuration has a simpleButton. Each
     * keyBackgrounds code is looked up in keyFileNames. A code missing from that map gives a null
     * child name, so the File constructor throws and saveKeyboardModel handles the failure.
     */
    private suspend fun saveKeyboardFiles() {
        binding?.keyboardView?.let { keyboardView ->
            if (keyboardView.buttonConfiguration?.simpleButton != null) {
                val keyFileNames = linkedMapOf(
                    -5 to "key_delete.png",
                    -1 to "key_shift.png",
                    -2 to "key_mode_change.png",
                    -4 to "key_enter.png",
                    -33 to "key_last_row.png",
                    -6 to "key_emoji.png",
                    -34 to "key_number.png",
                    32 to "key_space.png"
                )
                keyboardView.drawableMap?.let {
                    it.keyBackgrounds.forEach { (keyCode, drawable) ->
                        val keyFile = File(
                            getModelPath(
                                keyboardView.keyboardModel!!
                            ),
                            keyFileNames[keyCode]
                        )
                        if (keyFile.parentFile?.exists() == false) {
                            keyFile.parentFile?.mkdirs()
                        }
                        // createNewFile does nothing when the file already exists.
                        // FileOutputStream then truncates it, so saving again overwrites the
                        // previous image.
                        keyFile.createNewFile()
                        FileOutputStream(keyFile).use { stream ->
                            drawable.toBitmap().compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                        }
                    }
                    // The fallback background is written as key_default.png next to the per-key
                    // images.
                    it.defaultBackground?.let { defaultDrawable ->
                        val defaultFile = File(
                            getModelPath(
                                keyboardView.keyboardModel!!
                            ),
                            "key_default.png"
                        )
                        if (defaultFile.parentFile?.exists() == false) {
                            defaultFile.parentFile?.mkdirs()
                        }
                        defaultFile.createNewFile()
                        FileOutputStream(defaultFile).use { stream ->
                            defaultDrawable.toBitmap().compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                        }
                    }
                }
            }
        }

        // post defers the thumbnail until after pending layout and drawing of the view. Its IO
        // coroutine is not awaited, so navigation can happen before it finishes.
        binding?.keyboardView?.let { keyboardView ->
            keyboardView.post {
                lifecycleScope.launch(Dispatchers.IO) {
                    saveThumbnail(keyboardView)
                }
            }
        }

        // When setupKeyboardModel returns null, the dialog is hidden and the screen stays open.
        val updatedModel = viewModel.setupKeyboardModel()

        if (updatedModel == null) {
            withContext(Dispatchers.Main) { showHideLoadingDialog(false) }
        } else {
            // navigateToNext bundles KeyboardIMEV2.currentModel(), so this assignment must
            // happen before navigateToResult.
            KeyboardIMEV2.setCurrentKeyboardModel(updatedModel)
            withContext(Dispatchers.Main) { navigateToResult() }
        }
    }

    /**
     * Exceptions from showing or dismissing the dialog are printed and never rethrown to the
     * caller.
     */
    fun showHideLoadingDialog(show: Boolean) {
        if (show) {
            try {
                loadingDialog = CustomizationLoadingDialog.show(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                loadingDialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loadingDialog = null
            }
        }
    }

    /**
     * The container and the button always get opposite visibility. The change runs as the trailing
     * block of the tracked event, which carries isShow as a parameter.
     */
    fun showKeyboardView(show: Boolean) {
        trackClickWithParams(
            "scCustomization_Keyboard_CLICK",
            null,
            params = { param("isShow", show.toString()) }
        ) {
            binding?.keyboardContainer?.visibility = if (show) View.VISIBLE else View.GONE
            binding?.fabKeyboard?.visibility = if (!show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Switches to the main thread, hides the dialog and then calls navigate.
     */
    fun navigateToResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            showHideLoadingDialog(false)
            navigate()
        }
    }

    // uCrop
    fun ucropUri(uri: Uri) {
        // The destination is a new file in filesDir named by the current time in milliseconds. The
        // crop is fixed to a 480:330 aspect ratio, and its result returns to onActivityResult
        // under UCROP_REQUEST.
        val tempCrop = File(
            requireActivity().filesDir,
            System.currentTimeMillis().toString() + ".jpg"
        )

        if (!tempCrop.exists()) {
            debugLog("File created:" + tempCrop.createNewFile())
        }
        UCrop.of(uri, Uri.fromFile(tempCrop))
            .withAspectRatio(480f, 330f)
            .start(requireActivity(), this, UCROP_REQUEST)
    }

    /**
     * The page's true position picks the slider rows, and every other child of llSlider is hidden.
     * For example, SOUNDS leaves only the volume row, and a type not listed hides every row.
     */
    fun updateSliderVisibility(position: Int) {
        binding?.apply {
            val viewsToShow = when (viewModel.getTruePosition(position)) {
                CustomizationType.LENS.position -> listOf(llBlurriness, llBrightness)
                CustomizationType.FONT.position -> listOf(llOpacity)
                CustomizationType.SOUNDS.position -> listOf(llVolume)
                CustomizationType.KEYS.position -> listOf(llButtonAlpha)
                else -> emptyList()
            }
            llSlider.children.forEach { view ->
                if (view in viewsToShow) view.show() else view.hide()
            }
        }
    }

    /**
     * Builds the lens path from the component's first file. For example, item name x with file
     * a.gif gives "$FILE_LOCAL_PATH/x/a.gif". The result is passed to createLayeredDrawable
     * together with the background path, colour, brightness and blurriness.
     */
    fun updateBackground() {
        // A lens component takes priority over the GIF path; one with no file (the "none" entry)
        // draws no overlay.
        val resourcePath = if (viewModel.lensComponent.value != null) {
            val itemComponentLocal = viewModel.lensComponent.value
            if (itemComponentLocal != null) {
                itemComponentLocal.listFile.firstOrNull()
                    ?.let { "$FILE_LOCAL_PATH/${itemComponentLocal.item.name}/$it" }
            } else {
                null
            }
        } else {
            viewModel.gifPath.value
        }
        binding?.keyboardView?.background = createLayeredDrawable(
            viewModel.backgroundPath.value,
            viewModel.colorString.value,
            resourcePath,
            viewModel.brightness.value,
            viewModel.blurriness.value
        )
    }
}
