/*
 * Walks the user through two keyboard setup steps, turning the input method on in system settings
 * and then choosing it in the system picker, with one panel for each step. Each panel's background
 * shows whether its step is done, and the panel for the first unfinished step pulses. On every
 * resume the fragment checks both states and moves to the next screen once both are done. A
 * callback registered in onResume repeats that check while the screen is showing, and onDestroy
 * stops the animation and unregisters the callback.
 */
package com.norletor.phonekeyboard.presentation.changekeyboard

import app.analytics.Analytics
import ads.AdRequestBuilder
import com.norletor.phonekeyboard.databinding.ThreePanelBinding
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import navigation.FragmentNavigator
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation
import ui.base.BaseFragment

class ChangeKeyboardFragment : BaseFragment<ThreePanelBinding>() {
    
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ThreePanelBinding = ThreePanelBinding::inflate
    
    /**
     * Holds the one running pulse so that a new pulse or onDestroy can cancel it; it repeats
     * forever and never stops by itself.
     */
    var animator: ObjectAnimator? = null
    
    override val screenName: String
        get() = "scEnableKeyboard"
    
    override fun onDestroy() {
        // The animator loops forever, so it must be cancelled here or it keeps animating a view
        // that is being torn down.
        animator?.cancel()
        
        // Any exception from unregistering is printed and ignored, so super.onDestroy still runs.
        try {
            unregisterCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        super.onDestroy()
    }
    
    override fun onResume() {
        super.onResume()
        
        // The user comes back here from the settings screen or the picker, so both panel
        // backgrounds are rebuilt from the current status.
        setupViewOnCreated()
        if (KeyboardActivation.isImeEnabled() && KeyboardActivation.isImeSelected()) {
            FragmentNavigator.navigateNext(this)
        } else {
            // chưa enable keyboard => pop Left Panel, ngược lại pop Right Panel
            if (!KeyboardActivation.isImeEnabled()) {
                // Enabling must come first, so the left panel pulses whenever the keyboard is not
                // enabled, whether or not it is selected.
                startPopAnimation(binding!!.leftPanel)
            } else {
                // Reached only when the keyboard is enabled but not selected.
                startPopAnimation(binding!!.rightPanel)
            }
        }
        // Register keyboard enable status check callback
        registerCallback {
            setupView()
            if (KeyboardActivation.isImeEnabled() && KeyboardActivation.isImeSelected()) {
                FragmentNavigator.navigateNext(this)
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewOnCreated()
    }
    
    fun setupViewOnCreated() {
        // If binding is null, nothing is set up.
        binding?.apply {
            // setup Enable Keyboard
            val isColorKeyboardEnabled = KeyboardActivation.isImeEnabled()
            // Teal means this step is done and orange means it is still pending.
            leftPanel.background =
                MainApplication.getContext().resources.getDrawable(if (isColorKeyboardEnabled) R.drawable.bg_teal_100_stroke else R.drawable.bg_orange_100_stroke, null)
            // The action runs inside the analytics callback, so it happens only when logEvent
            // invokes that callback.
            leftPanel.setOnClickListener {
                Analytics.logEvent(
                    "scEnableKeyboard_Enable_Click",
                    null,
                    callback = {
                        if (!KeyboardActivation.isImeEnabled()) {
                            AdRequestBuilder.adManager.appOpenManager.skipNext = true // Tạm ngưng hiển thị quảng cáo khi quay lại Activity
                            // The toast is shown before the settings screen opens, so the message
                            // names this app while the user is looking at the system list.
                            MainApplication.showToast(MainApplication.getContext().getString(R.string.open_enable_keyboard_message,
                                getString(R.string.app_name)))
                            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
                        }
                    }
                )
            }
            
            // setup Switch Keyboard
            val isTransparentKeyboardEnabled = KeyboardActivation.isImeSelected()
            rightPanel.background =
                MainApplication.getContext().resources.getDrawable(if (isTransparentKeyboardEnabled) R.drawable.bg_teal_100_stroke else R.drawable.bg_orange_100_stroke, null)
            rightPanel.setOnClickListener {
                Analytics.logEvent(
                    "scEnableKeyboard_Switch_Click",
                    null,
                    callback = {
                        if (!KeyboardActivation.isImeSelected()) {
                            // requireActivity throws when the fragment is detached, and that case,
                            // like any failure to open the picker, is only printed.
                            try {
                                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
                                MainApplication.showToast(
                                    MainApplication.getContext().getString(
                                        R.string.open_switch_keyboard_message,
                                        getString(R.string.app_name)
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
            }
        }
    }
    
    /**
     * Scales the view 1 to 1.2 to 1 over 1000 ms; because the keyframes are symmetric, each
     * reversed pass looks the same as a forward one, so the view pulses once a second.
     */
    private fun startPopAnimation(view: View) {
        // 1. Scale animation for both x and y
        val scaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f)
        val scaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f)
        
        // Cancel previous animator if exists
        animator?.cancel()
        
        // Apply infinite repeating animation
        animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleUpX, scaleUpY).apply {
            repeatCount = ObjectAnimator.INFINITE // Repeat indefinitely
            repeatMode =
                ObjectAnimator.REVERSE // Reverse the animation to create a smooth loop effect
            duration = 1000
            start()
        }
    }
}
