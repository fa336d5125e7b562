/*
 * Builds the keyboard settings screen from stored preferences and pushes each change back to the
 * running keyboard. Three switches, one checkbox and four sliders are filled from Preferences, and
 * only after that do they get their listeners. The handlers write the new value back to
 * Preferences and then call initKeyboard on KeyboardIMEV2.instance. The screen also asks for the
 * soft keyboard on editText once the view is up. That request goes through choose_keyboard_dialog
 * when KeyboardActivation reports that activation is still needed. A LayoutChangeListener on the
 * window's root view moves the keyboard button and the content padding, and onDestroyView removes
 * it.
 */
package com.norletor.phonekeyboard.presentation.keyboardsetting

import app.analytics.Analytics
import app.placement.AdPlacementBuilder
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import ui.base.BaseFragment
import com.google.android.material.slider.Slider
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentKeyboardSettingBinding
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation
import extensions.DensityUtils.dpToPx as dp
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.FragmentNavigator

/**
 * The handlers live in the companion object and get the binding or fragment as arguments, so they
 * keep no reference between calls.
 */
class KeyboardSettingFragment : BaseFragment<FragmentKeyboardSettingBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKeyboardSettingBinding =
        FragmentKeyboardSettingBinding::inflate

    /**
     * This is set after the first automatic keyboard request. It lives on the fragment, not the
     * view, so a recreated view does not ask again.
     */
    var hasShowKeyboard: Boolean = false
    /**
     * onFabStateChanged reads and sets this. It stays false until the first callback that reports
     * true, and only that callback gets the -180 dp padding.
     */
    var showFirst = false
    /**
     * This is kept so that onDestroyView can detach the same instance it added. It stays null when
     * no root view was available.
     */
    private var layoutChangeListener: LayoutChangeListener? = null
    override val screenName: String
        get() = "scSettingKeyboard"

    override fun getBundle() {
        super.getBundle()
        // With ADJUST_PAN the activity window pans to keep the focused field in view instead of
        // resizing when an IME opens. It applies to the whole window and is not reset in this
        // class.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDestroyView() {
        // Removing the listener matters because its lambda captures this view's binding. Left
        // attached, it would keep padding a view that no longer exists.
        layoutChangeListener?.let { listener ->
            activity?.window?.decorView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        layoutChangeListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The IME is hidden through editText only while a binding remains. Without one, only
        // hideWindow on the service instance acts.
        activity?.window?.let { window ->
            binding?.editText?.let { WindowInsetsControllerCompat(window, it).hide(WindowInsetsCompat.Type.ime()) }
        }
        KeyboardIMEV2.instance?.hideWindow()
        super.onDestroy()
    }

    override fun setupView() {
        super.setupView()

        // When binding is null none of these setup steps run, but the IME refresh below is still
        // posted.
        binding?.let { binding ->
            setupKeyboardListener(binding)
            setupIconsClick(binding)
            setupSliders(binding)
            setupSwitch(binding)
        }


        // Handler() uses the current thread's looper. So initKeyboard runs after setupView
        // returns, once the stored values and listeners are in place.
        Handler().post { refreshImeAfterSetup() }
    }

    private fun setupSwitch(binding: FragmentKeyboardSettingBinding) {
        // The stored value is assigned before the listener is attached, so assigning it does not
        // log the event or rewrite the same preference.
        binding.numberRowSwitch.isChecked = Preferences.isShowNumberRow
        binding.numberRowSwitch.setOnCheckedChangeListener { cb, isChecked -> onShowNumberRowToggled(cb, isChecked) }

        binding.actionMenuSwitch.isChecked = Preferences.isShowActionMenu
        binding.actionMenuSwitch.setOnCheckedChangeListener { cb, isChecked -> onShowMenuToggled(cb, isChecked) }

        binding.drawTopKeySwitch.isChecked = Preferences.drawTopKey
        binding.drawTopKeySwitch.setOnCheckedChangeListener { cb, isChecked -> onSpecialCharsToggled(cb, isChecked) }
    }

    private fun setupSliders(binding: FragmentKeyboardSettingBinding) {
        // Unlike the switches, the listener is attached first. CompoundButton only notifies when
        // the checked state changes, so a stored true fires the handler: it shows llMarginBottom
        // and posts a refresh. A stored false fires nothing, and the section keeps its layout
        // visibility.
        binding.box.setOnCheckedChangeListener { cb, isChecked -> onMarginBottomToggled(binding, cb, isChecked) }
        binding.box.isChecked = Preferences.isMarginBottom

        // Each slider gets its stored value before its listener. That value has to fit the
        // slider's range and step from the layout, or Material Slider raises an error when drawn.
        var heightKeyRatioSlider = Preferences.heightKeyRatio
        binding.heightKeyRatioSlider.value = heightKeyRatioSlider
        // The value is formatted with two decimals in the default locale, so 1.5 shows "1.50", or
        // "1,50" where a comma is the separator.
        binding.heightKeyRatioText.text = String.format("%.2f", Preferences.heightKeyRatio)
        // The fromUser check in each handler ignores programmatic value changes, so only user
        // drags write Preferences and rebuild the keyboard.
        binding.heightKeyRatioSlider.addOnChangeListener { slider, value, fromUser ->
            onHeightKeyRatioChanged(binding, slider, value, fromUser)
        }

        val heightPaddingSliderValue = Preferences.heightPaddingkeyboard
        binding.heightPaddingSlider.value = heightPaddingSliderValue
        binding.heightPaddingText.text = String.format("%.2f", Preferences.heightPaddingkeyboard)
        binding.heightPaddingSlider.addOnChangeListener { slider, value, fromUser ->
            onHeightPaddingChanged(binding, slider, value, fromUser)
        }

        val widthPaddingSliderValue = Preferences.widthPaddingKeyboard
        binding.widthPaddingSlider.value = widthPaddingSliderValue
        binding.widthPaddingText.text = String.format("%.2f", Preferences.widthPaddingKeyboard)
        binding.widthPaddingSlider.addOnChangeListener { slider, value, fromUser ->
            onWidthPaddingChanged(binding, slider, value, fromUser)
        }

        val marginBottomSlider = Preferences.marginBottom
        // marginBottom is stored as an Int and widened to Float for the slider.
        binding.marginBottomSlider.value = marginBottomSlider.toFloat()
        // Shown as an Int here and after a drag, e.g. "12".
        binding.marginBottomText.text = Preferences.marginBottom.toString()
        binding.marginBottomSlider.addOnChangeListener { slider, value, fromUser ->
            onMarginBottomChanged(binding, slider, value, fromUser)
        }
    }


    private fun setupIconsClick(binding: FragmentKeyboardSettingBinding) {
        binding.keyboardButton.setOnClickListener { view -> onKeyboardButtonClick(this, view) }
        binding.settingsButton.setOnClickListener { view -> onSettingsClick(this, view) }
    }

    private fun setupKeyboardListener(binding: FragmentKeyboardSettingBinding) {
        // This adapts the two-argument callback handed to LayoutChangeListener to the companion
        // handler, capturing binding and this fragment.
        val onGlobalLayoutListener = { isVisible: Boolean, height: Int ->
            onFabStateChanged(binding, this, isVisible, height)
        }
        // If the window has no root view, nothing is registered and layoutChangeListener stays
        // null.
        activity?.window?.decorView?.rootView?.let {
            val viewTreeObserver = it.viewTreeObserver
            val listener = LayoutChangeListener(
                it,
                onGlobalLayoutListener
            )
            layoutChangeListener = listener
            viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
        // post defers the first keyboard request to a later main-thread pass, after setupView has
        // finished.
        binding.root.post { showKeyboardOnce(this) }
    }

    fun showKeyboard() {
        // Nothing happens if either the binding or the activity window is gone.
        binding?.let { binding ->
            activity?.window?.let {
                WindowInsetsControllerCompat(it, binding.editText).show(WindowInsetsCompat.Type.ime())
            }
        }

    }

    fun shouldShowKeyboard() {
        if (KeyboardActivation.needsKeyboardActivation()) {
            // The callback shows the keyboard once needsKeyboardActivation() turns false.
            registerCallback { checkShowCallback(this) }
            FragmentNavigator.navigate(this, R.id.choose_keyboard_dialog)
        } else {
            showKeyboard()
        }
    }

    companion object {
        /**
         * The callback is unregistered before the launch, so a later call cannot queue a second
         * show. While activation is still needed, the callback stays registered.
         */
        private fun checkShowCallback(fragment: KeyboardSettingFragment) {
            if (!KeyboardActivation.needsKeyboardActivation()) {
                fragment.unregisterCallback()
                // Because this runs on lifecycleScope, the show is dropped if the fragment's
                // lifecycle has ended. cancel() then ends this coroutine's own job after the
                // single show.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.showKeyboard()
                    cancel()
                }
            }
        }

        /**
         * Both refresh helpers call initKeyboard only when an IME instance exists, and do nothing
         * when the service is not running.
         */
        private fun refreshImeAfterSetup() {
            KeyboardIMEV2.instance?.initKeyboard()
        }

        private fun refreshImeAfterMarginChange() {
            KeyboardIMEV2.instance?.initKeyboard()
        }

        private fun onHeightKeyRatioChanged(
            binding: FragmentKeyboardSettingBinding,
            slider: Slider,
            value: Float,
            fromUser: Boolean
        ) {
            // Trace: dragging to 1.25 stores 1.25, shows "1.25" and calls initKeyboard.
            if (fromUser) {
                Preferences.heightKeyRatio = value
                binding.heightKeyRatioText.text = String.format("%.2f", value)
                KeyboardIMEV2.instance?.initKeyboard()
            }
        }

        private fun onMarginBottomToggled(
            binding: FragmentKeyboardSettingBinding,
            cb: CompoundButton,
            isChecked: Boolean
        ) {
            // Posting delays initKeyboard until after the preference write below, so the refresh
            // follows the new value of isMarginBottom.
            Handler().post { refreshImeAfterMarginChange() }
            val layout = binding.llMarginBottom
            // The llMarginBottom section is visible only while the option is on.
            if (isChecked) {
                Preferences.isMarginBottom = true
                layout.show()
            } else {
                Preferences.isMarginBottom = false
                layout.hide()
            }
        }

        private fun onShowMenuToggled(cb: CompoundButton, isChecked: Boolean) {
            // The preference is written only inside the callback given to logEvent. So the
            // switch's new state reaches Preferences and the keyboard only when Analytics invokes
            // that callback.
            Analytics.logEvent(
                "scSettingKeyboard_SwShowMenu",
                null,
                params = { showMenuPlacement(isChecked, this) },
                callback = { applyShowActionMenu(isChecked) })
        }

        private fun showMenuPlacement(isChecked: Boolean, builder: AdPlacementBuilder) {
            // This adds isChecked as the text "true" or "false".
            builder.param("isChecked", isChecked.toString())
        }

        private fun showKeyboardOnce(fragment: KeyboardSettingFragment) {
            // The flag is checked and set around shouldShowKeyboard, so only the first posted call
            // per fragment instance requests the keyboard.
            if (!fragment.hasShowKeyboard) {
                fragment.shouldShowKeyboard()
                fragment.hasShowKeyboard = true
            }
        }

        private fun onHeightPaddingChanged(
            binding: FragmentKeyboardSettingBinding,
            slider: Slider,
            value: Float,
            fromUser: Boolean
        ) {
            // This works the same as the key ratio handler: 0.8 is stored as 0.8 and shown as
            // "0.80".
            if (fromUser) {
                Preferences.heightPaddingkeyboard = value
                binding.heightPaddingText.text = String.format("%.2f", value)
                KeyboardIMEV2.instance?.initKeyboard()
            }
        }

        private fun onKeyboardButtonClick(fragment: KeyboardSettingFragment, view: View) {
            // Unlike the automatic request, this path ignores hasShowKeyboard. Each tap can reopen
            // the keyboard or the activation dialog, but only through logEvent's trailing
            // callback.
            Analytics.logEvent("scSettingKeyboard_btnKeyboard_CLICK", null
            ) { fragment.shouldShowKeyboard() }
        }

        private fun onSettingsClick(fragment: KeyboardSettingFragment, view: View) {
            FragmentNavigator.navigateToSettings(fragment)
        }

        // Called when the soft keyboard is shown or hidden.
        private fun onFabStateChanged(
            binding: FragmentKeyboardSettingBinding,
            fragment: KeyboardSettingFragment,
            isChecked: Boolean,
            showFirst: Int
        ) {
            val fab = binding.keyboardButton
            val contentLayout = binding.contentLayout
            // Trace: the first true call sets -180 dp and marks showFirst, and every later true
            // call sets 300 dp. In both cases the button is hidden.
            if (isChecked) {
                fab.hide()
                if (fragment.showFirst) {
                    contentLayout.setPadding(0, 0, 0, dp(300f))
                } else {
                    contentLayout.setPadding(0, 0, 0, dp(-180f))
                    fragment.showFirst = true
                }
            } else {
                fab.show()
                // When the call reports false, the button comes back and the content gets a fixed
                // 120 dp bottom padding.
                contentLayout.setPadding(0, 0, 0, dp(120f))
            }
        }

        private fun onMarginBottomChanged(
            binding: FragmentKeyboardSettingBinding,
            slider: Slider,
            value: Float,
            fromUser: Boolean
        ) {
            if (fromUser) {
                // Stored truncated, e.g. 12.7 becomes 12, and the text shows the stored "12".
                Preferences.marginBottom = value.toInt()
                binding.marginBottomText.text = value.toInt().toString()
                KeyboardIMEV2.instance?.initKeyboard()
            }
        }

        private fun specialCharsPlacement(isChecked: Boolean, builder: AdPlacementBuilder) {
            builder.param("isChecked", isChecked.toString())
        }

        private fun onSpecialCharsToggled(cb: CompoundButton, isChecked: Boolean) {
            // As with the menu switch, drawTopKey changes only through the logEvent callback.
            Analytics.logEvent(
                "scSettingKeyboard_SwSpecialCharacters",
                null,
                params = {
                    specialCharsPlacement(
                        isChecked,
                        this
                    )
                },
                callback = { applyDrawTopKey(isChecked) })
        }

        private fun numberRowPlacement(isChecked: Boolean, builder: AdPlacementBuilder) {
            builder.param("isChecked", isChecked.toString())
        }

        private fun onShowNumberRowToggled(cb: CompoundButton, isChecked: Boolean) {
            // isShowNumberRow is likewise written only when Analytics runs the callback.
            Analytics.logEvent("scSettingKeyboard_SwShowNumber", null,
                params = {
                    numberRowPlacement(
                        isChecked,
                        this
                    )
                },
                callback = { applyShowNumberRow(isChecked) })
        }

        private fun applyShowNumberRow(isChecked: Boolean) {
            // Each apply helper writes its one preference before asking the keyboard to rebuild.
            Preferences.isShowNumberRow = isChecked
            refreshImeAfterSetup()
        }

        private fun applyShowActionMenu(isChecked: Boolean) {
            Preferences.isShowActionMenu = isChecked
            refreshImeAfterSetup()
        }

        private fun applyDrawTopKey(isChecked: Boolean) {
            Preferences.drawTopKey = isChecked
            refreshImeAfterSetup()
        }


        private fun onWidthPaddingChanged(
            binding: FragmentKeyboardSettingBinding,
            slider: Slider,
            value: Float,
            fromUser: Boolean
        ) {
            // As with the height sliders, 0.5 is stored unchanged and shown as "0.50" before the
            // rebuild.
            if (fromUser) {
                Preferences.widthPaddingKeyboard = value
                binding.widthPaddingText.text = String.format("%.2f", value)
                KeyboardIMEV2.instance?.initKeyboard()
            }
        }

    }


}
