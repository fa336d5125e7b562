/*
 * Shows a bottom sheet that walks the user through two steps: enabling the app's keyboard in
 * system settings, then selecting it as the current input method. updateView reads the
 * KeyboardActivation state and styles the two rows. Only the pending step gets a click handler and
 * a pulsing scale animation. Both steps take focus away from the dialog, so a window-focus
 * listener reruns updateView whenever focus comes back, and the dialog moves on as the state
 * changes. When both steps are done, it removes the listener, stops the animation, dismisses
 * itself and calls onSuccess.
 */
package com.norletor.phonekeyboard.presentation.activatekeyboard

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import app.AppContextHolder
import app.binding.AdItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norletor.phonekeyboard.R
import extensions.hide
import extensions.show
import ads.AdRequestBuilder

class ActivateKeyboardDialog(
    context: Context, theme: Int = R.style.ThemeOverlay_App_BottomSheetDialog
) : BottomSheetDialog(context, theme) {
    /**
     * Assigned in onCreate. Any access before that throws, since the property is lateinit.
     */
    lateinit var binding: AdItemBinding
    /**
     * Set this before show(). onCreate already calls updateView, so if both steps are already
     * done, this runs at once.
     */
    var onSuccess: () -> Unit = this::defaultSuccess
    /**
     * Stored so unregisterCallback can remove the same listener instance that was added.
     */
    var windowCallback: ViewTreeObserver.OnWindowFocusChangeListener? = null
    /**
     * Only one pulse runs at a time: startPopAnimation cancels the previous animator before
     * replacing it.
     */
    var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdItemBinding.inflate(layoutInflater, null)
        // The content view must be set before updateView, which styles views from binding.
        setContentView(binding.root)
        setOnCancelListener { handleCancel(it) }
        updateView()
        // The first updateView shows the state at creation. The listener then covers later changes
        // made outside the dialog.
        registerCallback { updateView() }
    }

    // Runs the callback each time the dialog window regains focus
    private fun registerCallback(onSuccess: () -> Unit) {
        try {
            val callback = ViewTreeObserver.OnWindowFocusChangeListener {
                // Only gaining focus triggers a refresh, for example returning from settings or
                // closing the picker. Losing focus when those open is ignored.
                if (it) {
                    try {
                        onSuccess.invoke()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            windowCallback = callback
            binding.root.viewTreeObserver?.addOnWindowFocusChangeListener(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Grows the view to 1.2 times its size and back, on both axes. With INFINITE repeats in
     * REVERSE mode, it keeps pulsing in 1000 ms passes until cancelled.
     */
    private fun startPopAnimation(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.2f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.2f, 1.0f)

        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 1000
            start()
        }

    }

    private fun unregisterCallback() {
        try {
            binding.root.viewTreeObserver?.removeOnWindowFocusChangeListener(windowCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun defaultSuccess() {

    }

    /**
     * Three cases: the keyboard is not enabled, enabled but not selected, or both. The first two
     * swap backgrounds, text colours and click handlers between the rows, so only the pending row
     * responds.
     */
    private fun updateView() {
        binding.run {
            context?.let {
                if (!KeyboardActivation.isImeEnabled()) {
                    llEnableIme.background = it.resources.getDrawable(R.drawable.bg_label_read, null)
                   ivEnableIme.hide()
                    // In this state the label inside the enable row pulses, not the whole row.
                    startPopAnimation(tvEnableIme)
                    tvActivateIme.background = it.resources.getDrawable(R.drawable.bg_button_tint, null)
                    llEnableIme.setOnClickListener { view -> openInputMethodSettings(it, view) }
                    tvActivateIme.setOnClickListener(null)
                    tvActivateIme.setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_white, null))
                    tvEnableIme.setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_ebebf5, null))
                } else if (!KeyboardActivation.isImeSelected()) {
                    tvActivateIme.background = it.resources.getDrawable(R.drawable.bg_label_read, null)
                    // The icon next to the enable row is shown here, after step one is done.
                    ivEnableIme.show()
                    llEnableIme.background = it.resources.getDrawable(R.drawable.bg_button_tint, null)
                    llEnableIme.setOnClickListener(null)
                    tvEnableIme.setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_white, null))
                    tvActivateIme.setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_ebebf5, null))
                    tvActivateIme.setOnClickListener { view -> showImePicker(it, view) }
                    startPopAnimation(tvActivateIme)
                } else {
                    // The listener is removed and the animation stopped before dismiss, so later
                    // focus changes don't rerun updateView. onSuccess runs last.
                    unregisterCallback()
                    animator?.cancel()
                    dismiss()
                    onSuccess()
                }
            }
        }
    }

    private fun handleCancel(dialog: DialogInterface) {
        animator?.cancel()
    }

    /**
     * Starts the settings screen from the dialog's context. When the user comes back, the focus
     * listener refreshes the rows.
     */
    private fun openInputMethodSettings(context: Context, view: View) {
        // Đánh dấu người dùng đã bấm vào để bật keyboard
        AdRequestBuilder.adManager.appOpenManager.skipNext = true
        // Hiển thị hướng dẫn bật bàn phím
        val toastMessage = AppContextHolder.context.getString(
            R.string.txt_continue_enable_ime_toast, context.getString(R.string.app_name)
        )
        AppContextHolder.showToast(toastMessage)

        // Mở màn hình cài đặt bàn phím của hệ thống
        context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }


    private fun showImePicker(context: Context, view: View) {
        // Hiển thị popup chọn bàn phím
        try {
            // A failed service lookup, cast or picker call is caught and printed. In that case the
            // toast below is skipped.
            context.getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }
                .showInputMethodPicker()
            // Hiển thị hướng dẫn tương ứng
            val toastMsgId = R.string.txt_continue_select_ime_toast
            val toastMessage = AppContextHolder.context.getString(
                toastMsgId, context.getString(R.string.app_name)
            )
            AppContextHolder.showToast(toastMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
