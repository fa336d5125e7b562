/*
 * Onboarding page that only hosts an ad. setupView asks the bottom ad view in the binding to load
 * with an empty callback, and newInstance just constructs the fragment with no arguments.
 */
package com.norletor.phonekeyboard.presentation.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.base.BaseFragment
import com.norletor.phonekeyboard.databinding.FragmentOnboardingAdBinding

class OnboardingAdFragment : BaseFragment<FragmentOnboardingAdBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingAdBinding
        get() = FragmentOnboardingAdBinding::inflate

    companion object {
        fun newInstance(): OnboardingAdFragment {
            return OnboardingAdFragment()
        }
    }

    override fun setupView() {
        binding?.adViewBottom?.let { adView ->
            adView.loadAd { }
        }
    }
}
