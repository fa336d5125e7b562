/*
 * Shows the splash screen. It starts activity-level preloading, asks the ad SDK for consent and,
 * when ads are allowed, goes through an interstitial step. Then it moves to language selection on
 * a first run, or to the home screen otherwise. In both cases the splash is removed from the back
 * stack, and onAdFinish is the single exit point for both consent outcomes.
 */
package com.norletor.phonekeyboard.presentation.splash

import ads.AdRequestBuilder
import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.ActivityViewModel
import com.norletor.phonekeyboard.presentation.language.LanguageFragment
import com.norletor.phonekeyboard.utils.Preferences
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.launch
import navigation.navigate
import com.norletor.phonekeyboard.databinding.FragmentSplashBinding

class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>() {
    val activityViewModel: ActivityViewModel by activityViewModels()

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    override val screenName: String = "scSplash"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.preload()
        // If the fragment is no longer attached, consent and navigation are skipped entirely.
        val activity = activity ?: return
        AdRequestBuilder.adManager.sdkManager.requestConsent(activity) { status ->
            // Show the interstitial only when ads may be requested, otherwise move on directly
            if (status.canRequestAd) {
                // onAdFinish runs when this call invokes its trailing callback.
                Analytics.logEvent(
                    "scSplash_NAVIGATE",
                    AdType.INTERSTITIAL,
                ) {
                    onAdFinish()
                }
            } else {
                onAdFinish()
            }
        }
    }

    private fun onAdFinish() {
        // The launch is tied to the fragment's lifecycle, so a callback that arrives after the
        // fragment is destroyed does not navigate.
        this.lifecycleScope.launch {
            // While onboarding is not hidden, the app open is reported and the language screen is
            // told it was opened from the splash.
            if (!Preferences.isHideOnboarding) {
                initAppmetrica()
                navigate(
                    R.id.language,
                    bundleOf(
                        LanguageFragment.FROM_SPLASH to true,
                    ),
                    NavOptions.Builder().apply {
                        // The inclusive pop removes the splash, so pressing back does not return
                        // to it.
                        setPopUpTo(R.id.splash, true)
                    },
                )
            } else {
                navigate(
                    R.id.homeFragment,
                    navOptions = NavOptions.Builder().apply {
                        setPopUpTo(R.id.splash, true)
                    },
                )
            }
        }
    }

    private fun initAppmetrica() {
        // Nothing is reported if the fragment has already been detached.
        activity?.let { AppMetrica.reportAppOpen(it) }
    }
}
