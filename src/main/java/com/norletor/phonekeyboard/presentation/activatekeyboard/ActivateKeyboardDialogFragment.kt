/*
 * Runs the same enable-then-select keyboard flow as a BottomSheetDialogFragment, with analytics
 * events and an ad view. updateView decides which row is active and finishes the flow once the
 * keyboard is enabled and selected. The view is refreshed in onResume, after returning from
 * settings, and through a callback registered with the hosting MainActivity under this class's
 * name. onDestroyView unregisters that callback and stops the animation. The companion show
 * functions create the fragment, set onSuccess and show it through FragmentNavigator, on either an
 * activity's or a fragment's manager.
 */
package com.norletor.phonekeyboard.presentation.activatekeyboard

import app.analytics.Analytics
import app.ads2.AdSession
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import app.AppContextHolder
import ui.base.BaseFragment
import app.binding.AdItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.MainActivity
import extensions.DensityUtils
import extensions.hide
import extensions.show
import navigation.FragmentNavigator
import ads.AdRequestBuilder

// The dialog's view helpers, spelled as calls on DensityUtils.
private fun DensityUtils.hide(view: View) = view.hide()
private fun DensityUtils.show(view: View) = view.show()

class ActivateKeyboardDialogFragment : BottomSheetDialogFragment() {

    // Assigned in onCreateView. onDialogShown, bind and updateView all read it afterwards.
    lateinit var binding: AdItemBinding
    var animator: ObjectAnimator? = null

    // Set by the companion show functions before the fragment is shown. It is called right after
    // dismissAllowingStateLoss once both steps are done.
    var onSuccess: () -> Unit = this::defaultSuccess
    var windowCallback: ViewTreeObserver.OnWindowFocusChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = AdItemBinding.inflate(inflater, container).run {
        binding = this
        root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The event is logged each time the dialog is created. The show listener fires after the
        // view exists, so binding is ready when onDialogShown runs.
        return BottomSheetDialog(requireContext(), theme).apply {
            Analytics.logEvent("scDialog_ActivateKeyboard")
            setOnShowListener { onDialogShown(it) }
        }
    }

    // Pairs with the registration in onViewCreated. The animator is set to null so a later
    // startPopAnimation has nothing stale to cancel.
    override fun onDestroyView() {
        unregisterCallback()
        animator?.cancel()
        animator = null

        super.onDestroyView()
    }

    private fun onDialogShown(dialog: DialogInterface) {
        // The cast relies on onCreateDialog always returning a BottomSheetDialog.
        dialog as BottomSheetDialog

        dialog.findViewById<View>(R.id.design_bottom_sheet).run {

        }

        binding.run {
            bind(this)
        }
    }

    // Refreshes the rows first. The ad then loads only while the fragment is attached to an
    // activity, since activity is null otherwise.
    private fun bind(binding: AdItemBinding) {
        updateView()
        activity?.apply {

            binding.adView.loadAd()
        }
    }

    // Sets the skipNext flag and shows a toast formatted with the app name. It then opens the
    // system settings screen, and onResume refreshes the rows on return.
    private fun openInputMethodSettingsFromEnable(adSession: AdSession) {
        // Đánh dấu người dùng đã bấm vào để bật keyboard
        AdRequestBuilder.adManager.appOpenManager.skipNext = true
        // Hiển thị hướng dẫn bật bàn phím
        val toastMessage = AppContextHolder.context.getString(
            R.string.txt_continue_enable_ime_toast, getString(R.string.app_name)
        )
        AppContextHolder.showToast(toastMessage)

        // Mở màn hình cài đặt bàn phím của hệ thống
        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    // requireActivity throws if the fragment is detached. That exception is caught with the rest,
    // and the toast is then skipped.
    private fun showImePickerFromActivate(adSession: AdSession) {
        // Hiển thị popup chọn bàn phím
        try {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            // Hiển thị hướng dẫn tương ứng
            val toastMsgId = R.string.txt_continue_select_ime_toast

            val toastMessage = AppContextHolder.context.getString(
                toastMsgId, getString(R.string.app_name)
            )
            AppContextHolder.showToast(toastMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onActivateClick(view: View) {
        // The picker opens inside the logEvent callback, which receives an AdSession, so it runs
        // only if logEvent invokes that callback.
        Analytics.logEvent("scDialog_ActivateKeyboard_Activate_CLICK") { showImePickerFromActivate(it) }
    }

    private fun onEnableClick(view: View) {
        // Same pattern as onActivateClick: the settings screen opens from inside the analytics
        // callback.
        Analytics.logEvent("scDialog_ActivateKeyboard_Enable_CLICK") { openInputMethodSettingsFromEnable(it) }
    }

    private fun refreshViewOnCreated() {
        updateView()
    }

    private fun registerCallback(onSuccess: () -> Unit) {
        // Registered under this class's name. The safe cast skips registration if the host is not
        // a MainActivity.
        try {
            (activity as? MainActivity)?.registerMethodChangeCallback(javaClass.name, onSuccess)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPopAnimation(view: View) {
        // Unlike the dialog, this pulse shrinks the view to 0.8 times its size and back.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.8f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.8f, 1.0f)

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
            (activity as? MainActivity)?.unregisterMethodChangeCallback(javaClass.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun defaultSuccess() {

    }

    private fun updateView() {
        binding.run {
            // Returns without changes when the fragment has no context, for example when it is
            // detached.
            val ctx = context ?: return@run

            if (!KeyboardActivation.isImeEnabled()) {
                llEnableIme.background = ctx.resources.getDrawable(R.drawable.bg_label_read, null)
                DensityUtils.hide(ivEnableIme)
                // Here the whole enable row pulses, not only its label.
                startPopAnimation(llEnableIme)
                tvActivateIme.background = ctx.resources.getDrawable(R.drawable.bg_button_tint, null)
                llEnableIme.setOnClickListener { onEnableClick(it) }
                tvActivateIme.setOnClickListener(null)
                tvActivateIme.setTextColor(ResourcesCompat.getColor(ctx.resources, R.color.color_white, null))
                tvEnableIme.setTextColor(ResourcesCompat.getColor(ctx.resources, R.color.color_ebebf5, null))
            } else if (!KeyboardActivation.isImeSelected()) {
                tvActivateIme.background = ctx.resources.getDrawable(R.drawable.bg_label_read, null)
                DensityUtils.show(ivEnableIme)
                llEnableIme.background = ctx.resources.getDrawable(R.drawable.bg_button_tint, null)
                llEnableIme.setOnClickListener(null)
                tvEnableIme.setTextColor(ResourcesCompat.getColor(ctx.resources, R.color.color_white, null))
                tvActivateIme.setTextColor(ResourcesCompat.getColor(ctx.resources, R.color.color_ebebf5, null))
                tvActivateIme.setOnClickListener { onActivateClick(it) }
                startPopAnimation(tvActivateIme)
            } else {
                // The animator is not cancelled here; onDestroyView does that when the dismissed
                // view is torn down. Allowing state loss lets dismissal proceed even if this runs
                // after the state has been saved.
                unregisterCallback()
                dismissAllowingStateLoss()
                onSuccess()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the keyboard state each time the fragment resumes, which covers returning from
        // the settings screen.
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after the view exists, so the callback's updateView finds binding set.
        registerCallback { refreshViewOnCreated() }
    }

    companion object {
        /**
         * Shows the fragment on the activity's supportFragmentManager, tagged with the companion's
         * class name, and returns the new instance.
         */
        fun show(activity: MainActivity, onSuccess: () -> Unit) =
            ActivateKeyboardDialogFragment().apply {
                this.onSuccess = onSuccess
            }.let {
                FragmentNavigator.show(
                    it, activity.supportFragmentManager, Companion::class.java.name
                )

                return@let it
            }

        /**
         * Uses the fragment's childFragmentManager instead, so the dialog belongs to that
         * fragment's child fragments.
         */
        fun show(fragment: BaseFragment<*>, onSuccess: () -> Unit) =
            ActivateKeyboardDialogFragment().apply {
                this.onSuccess = onSuccess
            }.let {
                FragmentNavigator.show(
                    it, fragment.childFragmentManager, Companion::class.java.name
                )

                return@let it
            }
    }
}
