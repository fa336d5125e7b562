/*
 * Shows the policy agreement screen. It moves on to second_fragment at once if agreement is
 * already stored, or after a tap whose analytics callback navigates and then stores agreement.
 */
package com.norletor.phonekeyboard.presentation.policy

import app.analytics.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavOptions
import ui.base.BaseFragment
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentPolicyBinding
import com.norletor.phonekeyboard.utils.Preferences
import navigation.navigate

class PolicyFragment : BaseFragment<FragmentPolicyBinding>() {
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPolicyBinding =
        FragmentPolicyBinding::inflate
    override val screenName: String
        get() = "scPolicy"

    override fun setupView() {
        super.setupView()
        // Agreement that is already stored skips this screen, so the screen appears only until the
        // user agrees once.
        if (Preferences.hasAgreed) {
            navigateToPolicyFragment()
        } else {
            binding?.textView?.setOnClickListener { view ->
                Analytics.logEvent(
                    "${screenName}_Agree_Click",
                    callback = { session ->
                        navigateToPolicyFragment()
                        Preferences.hasAgreed = true
                    })
            }
        }
    }

    private fun navigateToPolicyFragment() {
        // Popping up to policy_layout inclusively drops this screen from the back stack, so Back
        // from second_fragment cannot return to it.
        navigate(R.id.second_fragment, navOptions = NavOptions.Builder().apply {
            setPopUpTo(R.id.policy_layout, inclusive = true)
        })
    }
}
