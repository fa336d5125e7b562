package com.norletor.phonekeyboard.presentation.splash

import A.BundleUtils
import E.Analytics
import Q1.AdRequestBuilder
import T1.AdRequest2
import T1.AdSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import l7.navigate
import app.binding.FragmentSplashBinding

class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>() {
    val activityViewModel: ActivityViewModel by activityViewModels()

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    override fun getScreenName(): String = "scSplash"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Preloading starts before consent so it runs while the consent flow is shown.
        activityViewModel.preload()
        // Without an attached activity, neither consent nor navigation happens.
        val activity = activity ?: return
        AdRequestBuilder.getAdManager().sdkManager.requestConsent(activity) { status ->
            // Show the interstitial only when ads may be requested, otherwise move on directly
            if (status.canRequestAd) {
                Analytics.showAd(
                    screenName = "scSplash_NAVIGATE",
                    AdType.INTERSTITIAL,
                    AdRequest2(type = AdSession.NAVIGATE),
                ) {
                    onAdFinish()
                }
            } else {
                onAdFinish()
            }
        }
    }

    private fun onAdFinish() {
        // Tied to the fragment lifecycle, so navigation is dropped if the view is already gone.
        this.lifecycleScope.launch {
            if (!Preferences.isHideOnboarding) {
                // App-open is reported only on the onboarding path, not when going straight home.
                initAppmetrica()
                navigate(
                    R.id.language,
                    BundleUtils.bundleOf(
                        LanguageFragment.FROM_SPLASH to true,
                    ),
                    NavOptions.Builder().apply {
                        // Popping splash inclusively keeps Back from returning to it.
                        setPopUpTo(R.id.splash, true)
                    },
                )
            } else {
                navigate(
                    R.id.home,
                    navOptions = NavOptions.Builder().apply {
                        setPopUpTo(R.id.splash, true)
                    },
                )
            }
        }
    }

    private fun initAppmetrica() {
        activity?.let { AppMetrica.reportAppOpen(it) }
    }
}
