/*
 * Serves clicks for several screens through one listener type: the integer action fixed at
 * construction picks a branch, which casts target and runs that screen's behaviour. Branches
 * invoke row callbacks, leave the update screen, open customization from the theme list, and open
 * the text-share screen from the keyboard. The keyboard branch uses the running activity's
 * navigation controller, or, when no activity has started, sends a deep-link pending intent.
 */
package app.ui.handlers

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.android.haki.update.HakiAppUpdateMainFragment
import com.applovin.mediation.nativeAds.MaxNativeAdView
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
import app.crash.HakiConfig
import app.ui.adapters.ThemeAdapter2
import app.util.ContextUtils

// One listener shared by many views; the action id picks what a click does with the target.
class ClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * The unchecked cast is the one to a function type in branch 5, which is checked only as
     * Function0 at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each action id fixes the type `target` must have. A mismatch fails with
        // ClassCastException only when clicked.
        when (action) {
            0 -> (target as ButtonRow).action.invoke()
            1 -> {
                val o = target as TextInputRow
                // `hint` (the text to copy) wins whenever it is non-null.
                o.callback?.invoke(o.hint ?: o.value)
            }
            2 -> {
                target as HakiAppUpdateMainFragment
                // The update type is reset first; the continue and finish steps after it are both
                // skipped if the fragment is detached and activity is null.
                HakiConfig.haki_app_update_type = "none"
                target.activity?.let { act ->
                    ContextUtils.continueApp(act)
                }
                target.activity?.finish()
            }
            // Any zero-argument lambda can serve as target for this branch.
            5 -> (target as () -> Unit).invoke()
            11 -> {
                val adapter = target as ThemeAdapter2
                adapter.onClickCustomization.invoke()
            }
            12 -> {
                target as ImageTextKeyboard
                // With no categories from the adapter there is nothing to share, so the click does
                // nothing.
                val ti = target.adapter?.categories
                if (ti != null) {
                    // The cast to a nullable type lets null through but still throws if mService
                    // holds some other non-null type.
                    val ime = target.mService as KeyboardIMEV2?
                    if (ime != null) {
                        val key = target.kaomoji
                        try {
                            val myapp = MainApplication.lifecycleCallbacks
                            if (myapp.hasStartedActivity()) {
                                // A null current activity makes the navigation a no-op; a
                                // different activity type throws ClassCastException, which the
                                // catch below only logs.
                                val act = myapp.currentActivity as MainActivity?
                                act?.navController()
                                    ?.navigate(R.id.detail_text_share, bundleOf("key_type" to key, "data_key" to ti), null)
                            } else {
                                // With no started activity, a deep link is built with the IME
                                // service as context and the same bundle keys as the in-app path,
                                // and its PendingIntent is fired.
                                val nav = NavDeepLinkBuilder(ime)
                                nav.setGraph(R.xml.nav_graph)
                                nav.setDestination(R.id.detail_text_share)
                                nav.setArguments(bundleOf("key_type" to key, "data_key" to ti))
                                // If send throws, the exception lands in the catch and is printed,
                                // and the click has no other effect.
                                nav.createPendingIntent().send()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Only the ids above are ever constructed (ButtonRow 0, TextInputRow 1, the update
            // screen 2, ThemeAdapter2 11, ImageTextKeyboard 12).
            else -> Unit
        }
    }
}
