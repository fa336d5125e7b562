package app.ui.handlers

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.android.haki.update.HakiAppUpdateMainFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.l_2
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextKeyboard
import com.norletor.phonekeyboard.presentation.MainActivity
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationLensFragment
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationSoundsFragment
import com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageFragment
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundAdapter
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextColorAdapter
import com.norletor.phonekeyboard.presentation.inputlanguage.InputLanguageFragment
import com.norletor.phonekeyboard.presentation.onboarding.OnboardingFragment
import com.norletor.phonekeyboard.presentation.policy.PolicyFragment
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment
import com.norletor.phonekeyboard.presentation.themepreview.ChatModel
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewChatAdapter
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import app.binding.CustomizationSoundsBinding
import app.binding.FragmentCustomizationLensBinding
import app.crash.HakiConfig
import app.recycler.ItemAdapter
import app.recycler.ItemViewHolder
import app.textfield.TextOwnerAction
import app.textfield.TextOwnerInput
import app.textfield.TextOwnerToggle
import app.ui.adapters.ThemeAdapter2
import app.util.ContextUtils

// One listener shared by many views; the action id picks what a click does with the target.
class ClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * The cast in action 5 targets a function type, which can't be checked at runtime because of
     * type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each action id fixes the type `target` must have. A mismatch fails with
        // ClassCastException only when clicked. Ids above 22, and negative ones, fall to `else`
        // and need a ChatModel.
        when (action) {
            0 -> (target as BaseIME).onClick.invoke()
            1 -> {
                val o = target as TextOwner
                // `customText` wins whenever it is non-null.
                o.onTextAction.invoke(o.customText ?: o.displayText)
            }
            2 -> {
                target as HakiAppUpdateMainFragment
                HakiConfig.instance.setAppUpdateType("none")
                // `continueApp` runs only while the fragment is still attached, and before the
                // activity finishes.
                target.activity?.let { act ->
                    ContextUtils.continueApp(act)
                }
                target.activity?.finish()
            }
            3 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            4 -> (target as ItemViewHolder).onClick.invoke()
            5 -> (target as () -> Unit).invoke()
            6 -> {
                target as ItemAdapter
                // The view tag must be an Int position. Positions at or beyond `colors.size` are
                // ignored.
                val position = view.tag as Int
                val colors = target.colors
                if (position < colors.size) {
                    val color = if (position < colors.size) colors[position] else target.defaultColor
                    // Color.parseColor throws IllegalArgumentException on a malformed string. The
                    // listener gets both the parsed int and the raw string.
                    target.listener?.onColorSelected(Color.parseColor(color), color)
                }
            }
            7 -> {
                (target as l_2).c()
                throw NullPointerException()
            }
            8 -> {
                target as TextOwnerInput
                // Without an edit text nothing is cleared and state isn't refreshed.
                target.editText?.apply {
                    text?.clear()
                    target.refreshState()
                }
            }
            9 -> (target as TextOwnerAction).onIconClick()
            10 -> {
                target as TextOwnerToggle
                target.editText?.let { ed ->
                    val start = ed.selectionEnd
                    // Toggles between masked and plain text.
                    if (target.editText?.transformationMethod is PasswordTransformationMethod) {
                        target.editText?.transformationMethod = null
                    } else {
                        target.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (start >= 0) target.editText?.setSelection(start)
                    target.refreshState()
                }
            }
            11 -> {
                val adapter = target as ThemeAdapter2
                adapter.onClick.invoke()
            }
            12 -> {
                target as ImageTextKeyboard
                val ti = target.textImageAdapter?.selectedCategory
                if (ti != null) {
                    // A null service skips the click. A service of any other type throws here,
                    // outside the try.
                    val ime = target.inputService as KeyboardIMEV2?
                    if (ime != null) {
                        val key = target.keyType
                        try {
                            val myapp = MainApplication.appState
                            // With an active app, navigate inside the running activity. Otherwise
                            // a pending intent built from the IME context opens the same
                            // destination with the same arguments.
                            if (myapp.isActive()) {
                                val act = myapp.activity as MainActivity?
                                act?.navController()
                                    ?.navigate(R.id.detail_text_share, bundleOf("key_type" to key, "data_key" to ti), null)
                            } else {
                                val nav = NavDeepLinkBuilder(ime)
                                nav.m()
                                nav.setDestination(R.id.detail_text_share)
                                nav.setArguments(bundleOf("key_type" to key, "data_key" to ti))
                                nav.createPendingIntent().send()
                            }
                        } catch (e: Exception) {
                            // Navigation failures are only printed, so the click does nothing
                            // visible.
                            e.printStackTrace()
                        }
                    }
                }
            }
            13 -> CustomizationLensFragment.handleLensClick(target as FragmentCustomizationLensBinding, view)
            14 -> CustomizationSoundsFragment.handleSoundClick(target as CustomizationSoundsBinding, view)
            15 -> PickImageFragment.handlePickClick(target as PickImageFragment, view)
            16 -> CustomizationRecommendedImageFragment.handleImageClick(target as CustomizationRecommendedImageFragment, view)
            17 -> DrawTextBackgroundAdapter.handleBackgroundClick(target as DrawTextBackgroundAdapter, view)
            18 -> DrawTextColorAdapter.handleColorClick(target as DrawTextColorAdapter, view)
            19 -> InputLanguageFragment.handleLanguageClick(target as InputLanguageFragment, view)
            20 -> OnboardingFragment.handleOnboardingClick(target as OnboardingFragment, view)
            21 -> PolicyFragment.handlePolicyClick(target as PolicyFragment, view)
            22 -> ThemeApplyDialogFragment.handleApplyClick(target as ThemeApplyDialogFragment, view)
            else -> ThemePreviewChatAdapter.handleChatClick(target as ChatModel, view)
        }
    }
}
