/*
 * Runs a four-page onboarding ViewPager2 in which index 2 is handled as an ad page. setupView
 * attaches the adapter and sends each page change, plus the initial page 0, through
 * handlePageSelected. That method toggles the dot row, the bottom ad view and the next button,
 * then refreshes the dot colours and the button text. onResume re-enables pager swiping once, via
 * isAdInteractionPending, and that flag also decides whether the next button shows on the ad page.
 * Tapping next logs an event, then either advances one page or, on the last page, marks onboarding
 * done and navigates away.
 */
package com.norletor.phonekeyboard.presentation.onboarding

import app.ads2.AdSession
import app.analytics.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import ui.base.BaseFragment
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentOnboardingBinding
import com.norletor.phonekeyboard.utils.Preferences
import extensions.hide
import extensions.show
import androidx.navigation.NavOptions
import navigation.navigate

class OnboardingFragment : BaseFragment<FragmentOnboardingBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding
        get() = FragmentOnboardingBinding::inflate

    private var onboardingPagerAdapter: OnboardingPagerAdapter? = null
    /**
     * Pages run from index 0 to 3, and totalPages - 1 = 3 is the last one, where the button reads
     * get started and a click finishes onboarding.
     */
    private val totalPages = 4
    private val adPageIndex = 2
    /**
     * Starts true and only becomes false in resetDefaultScrollAd; while it is true, the next
     * button stays hidden on the ad page.
     */
    private var isAdInteractionPending = true

    override val screenName = "scOnboarding"

    override fun setupView() {
        super.setupView()
        binding?.run {
            onboardingPagerAdapter = OnboardingPagerAdapter(requireActivity())
            pager.adapter = onboardingPagerAdapter
            // A limit of 4 on each side covers all four pages from any position, so no page is
            // dropped while swiping.
            pager.offscreenPageLimit = totalPages

            tvNext.setOnClickListener { handleNextClick() }
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    handlePageSelected(position)
                }
            })
            // Applies the dots, button text and ad visibility for page 0 directly rather than
            // waiting for a page-change callback.
            handlePageSelected(0) // Handle initial page state
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.run {
            // This only runs when the fragment resumes on the ad page; resuming on any other page
            // leaves the flag and pager input untouched.
            if (pager.currentItem == adPageIndex) {
                resetDefaultScrollAd()
            }
        }
    }

    // --- Private UI Handling Functions ---

    private fun handlePageSelected(position: Int) {
        if (binding == null) return
        if (position == adPageIndex) {
            handleAdPageSelected()
        } else {
            handleContentPageSelected()
        }
        updateDots(position)
        updateNextButtonText(position)
    }

    private fun handleAdPageSelected() {
        binding?.run {
            // On the ad page the dot row and the bottom ad view are hidden, and the button depends
            // on whether the ad interaction is still pending.
            llDot.hide()
            hideAd()
            if (isAdInteractionPending) {
                tvNext.hide()
            } else {
                tvNext.show()
            }
        }
    }

    private fun handleContentPageSelected() {
        binding?.run {
            llDot.show()
            showAd()
            tvNext.show()
        }
    }

    // Re-enables swiping on the pager the first time the ad page is resumed
    private fun resetDefaultScrollAd() {
        // The flag makes this one-shot: later resumes on the ad page skip it, and afterwards
        // handleAdPageSelected shows the next button there.
        if (isAdInteractionPending) {
            binding?.pager?.isUserInputEnabled = true
            isAdInteractionPending = false
        }
    }

    private fun showAd() {
        binding?.run {
            // Runs on every content page selection, so each visit to page 0, 1 or 3 requests a
            // load again; the safe call skips layouts without adView.
            adView?.loadAd()
        }
    }

    private fun hideAd() {
        binding?.adView?.hide()
    }

    private fun updateNextButtonText(position: Int) {
        binding?.run {
        tvNext.text = if (position == totalPages - 1) {
            getString(R.string.get_started)
        } else {
            getString(R.string.next)
        }
        }
    }

    private fun updateDots(position: Int) {
        binding?.run {
            val inactiveColor = ContextCompat.getColor(requireContext(), R.color.pagekeyword)
            val activeColor = ContextCompat.getColor(requireContext(), R.color.main_blue_color)

            // Resetting all three dots first keeps the previously active dot from staying lit.
            dot1.setBackgroundColor(inactiveColor)
            dot2.setBackgroundColor(inactiveColor)
            dot3.setBackgroundColor(inactiveColor)

            // There are three dots for four pages: 0 lights dot1, 1 lights dot2, 3 lights dot3,
            // and ad page 2 lights none because the dot row is hidden there.
            when (position) {
                0 -> dot1.setBackgroundColor(activeColor)
                1 -> dot2.setBackgroundColor(activeColor)
                3 -> dot3.setBackgroundColor(activeColor)
            }
        }
    }

    private fun handleNextClick() {
        binding?.run {
            val currentItem = pager.currentItem
            // On page 3 the click is logged with AdType.INTERSTITIAL, and the callback receives an
            // AdSession; on pages 0 to 2 the callback moves to currentItem + 1, for example from 1
            // to 2.
            if (currentItem == totalPages - 1) {
                Analytics.logEvent("scOnboarding_GetStarted_CLICK", AdType.INTERSTITIAL) {
                    onGetStartedConfirmed(it)
                }
            } else {
                Analytics.logEvent("scOnboarding_Next_CLICK") {
                    pager.currentItem = currentItem + 1
                }
            }
        }
    }

    private fun onGetStartedConfirmed(session: AdSession) {
        // Mark onboarding as complete so it doesn't show again
        Preferences.isHideOnboarding = true

        // Navigate to the correct destination after onboarding is finished
        val navOptions = NavOptions.Builder()
        // An inclusive pop-up-to removes back stack entries up to and including homeFragment
        // before navigating to errorTypingTestDestination.
        navOptions.setPopUpTo(R.id.homeFragment, true)
        navigate(R.id.errorTypingTestDestination, navOptions = navOptions)
    }
}
