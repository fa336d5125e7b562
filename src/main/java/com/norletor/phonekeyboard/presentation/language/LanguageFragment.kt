/*
 * Shows a list of languages, lets the user pick one, and on Save stores it as both the app locale
 * and a keyboard language before leaving the screen. Whether the screen was opened from the splash
 * flow is read from the arguments in getBundle. That flag decides whether the back arrow and Save
 * start hidden, whether a language starts preselected, and whether leaving the screen means going
 * up or moving on to the theme graph. Picking a row reveals Save after a delay and reloads the ad
 * view. Each back and save action runs its navigation inside the callback passed to
 * Analytics.logEvent.
 */
package com.norletor.phonekeyboard.presentation.language

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.norletor.phonekeyboard.databinding.FragmentLanguageBinding
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.languages.LocaleUtils
import com.norletor.phonekeyboard.utils.KeyboardLanguage
import com.norletor.phonekeyboard.utils.Preferences
import extensions.hide
import extensions.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import ui.base.BaseFragment

@Keep
class LanguageFragment : BaseFragment<FragmentLanguageBinding>() {
    override val screenName = "scLanguage"

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanguageBinding
        get() = FragmentLanguageBinding::inflate

    val adapter = LanguageAdapter()
    /**
     * Holds the pending delayed reveal of Save, so repeated picks restart the one-second timer
     * instead of stacking reveals; onDestroyView cancels it.
     */
    private var showSaveButtonJob: Job? = null

    /**
     * Set only in getBundle, and false when the argument is absent.
     */
    var isFromSplash = false

    /**
     * From splash, back finishes the whole activity. Otherwise it navigates up once the analytics
     * callback runs, and uses FragmentNavigator's fallback if the nav controller throws.
     */
    override val backHandler: () -> Unit =
        {
            if (!isFromSplash) {
                Analytics.logEvent("scLanguage_BACK", AdType.INTERSTITIAL, callback = {
                    try {
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        FragmentNavigator.navigateFallback(this@LanguageFragment)
                    }
                })
            } else {
                activity?.finish()
            }
        }

    override fun getBundle() {
        super.getBundle()

        // Both null arguments and a missing key give false.
        isFromSplash = arguments?.getBoolean(FROM_SPLASH, false) ?: false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val isSave = isFromSplash
            // reset view
            if (isSave) {
                ivBack.hide()
                tvSave.hide()
            }

            ivBack.setOnClickListener {
                Analytics.logEvent("scLanguage_BACK", AdType.INTERSTITIAL, callback = {
                    try {
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        FragmentNavigator.navigateFallback(this@LanguageFragment)
                    }
                })
            }

            // setup list language
            val languages = LocaleUtils.INSTANCE.getAll().toMutableList()
            adapter.languages = languages

            // on pick language: show save button and reload ads
            adapter.onClick = {
                showButtonSave()
                loadAds()
            }

            // select locale if need
            adapter.selectedIndex =
                if (isFromSplash) {
                    -1
                } else {
                    // Stays -1 when no listed locale equals the saved Preferences.language, so
                    // nothing is preselected then either.
                    adapter.languages.indexOfFirst { it.locale == Preferences.language }
                }

            recyclerView.apply {
                adapter = this@LanguageFragment.adapter
                layoutManager =
                    LinearLayoutManager(requireContext()).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
            }

            loadAds()

            // Save applies every row flagged isSelected. Only when no row is flagged does it fall
            // back to selectedIndex. For example, with nothing flagged and selectedIndex 3, row 3
            // is saved; with selectedIndex -1 and nothing flagged, nothing is saved and no
            // navigation happens.
            tvSave.setOnClickListener {
                Analytics.logEvent(
                    if (isFromSplash) "scLanguageFirst_Save_CLICK" else "scLanguage_Save_CLICK",
                    AdType.INTERSTITIAL,
                    callback = {
                        val noneSelected = adapter.languages.none { it.isSelected }
                        adapter.languages.forEachIndexed { index, language ->
                            if (language.isSelected || (noneSelected && index == adapter.selectedIndex)) {
                                // The app locale is reset only when it differs from the stored
                                // one, so saving the current language does not call
                                // setApplicationLocales again.
                                if (language.locale != Preferences.language) {
                                    Preferences.language = language.locale
                                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.locale))
                                }

                                // Map to keyboard language
                                val keyboardLanguage = LocaleUtils.INSTANCE.mapToKeyboard(language)

                                // Add language, dropping duplicates
                                val newList =
                                    try {
                                        (Preferences.addedLanguage + keyboardLanguage)
                                            .toSet()
                                            .toList()
                                    } catch (e: Exception) {
                                        // If building the set throws, entries with the same
                                        // xmlResId are removed and the new language is appended.
                                        // The added language therefore ends up last, with no
                                        // duplicate resource id.
                                        val exitList =
                                            Preferences.addedLanguage.filter { kl: KeyboardLanguage -> kl.xmlResId != keyboardLanguage.xmlResId }
                                        exitList + keyboardLanguage
                                    }
                                Preferences.addedLanguage = newList
                                // The language just saved becomes the active keyboard layout.
                                Preferences.currentKeyboardId = keyboardLanguage.xmlResId

                                // push next screen
                                lifecycleScope.launch {
                                    // Navigation waits until the view lifecycle is RESUMED, so it
                                    // does not run while the screen is paused.
                                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                        try {
                                            if (!isFromSplash) {
                                                findNavController().navigateUp()
                                            } else {
                                                findNavController().navigate(R.id.theme_graph, null, null)
                                            }
                                        } catch (e: Exception) {
                                            if (!isFromSplash) {
                                                FragmentNavigator.navigateFallback(this@LanguageFragment)
                                            } else {
                                                FragmentNavigator.navigateFallback(this@LanguageFragment, R.id.theme_graph)
                                            }
                                        } finally {
                                            // Cancelling the scope after the first attempt,
                                            // whether it succeeded or failed, keeps later resumes
                                            // from navigating again.
                                            cancel()
                                        }
                                    }
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    private fun showButtonSave() {
        // Drops any reveal still waiting from an earlier pick.
        showSaveButtonJob?.cancel()
        showSaveButtonJob =
            lifecycleScope.launch {
                // Save shows one second after the most recent pick.
                delay(1000)
                // If the view is gone, the binding is null and the safe calls skip the update.
                binding?.tvSave?.show()
            }
    }

    fun loadAds() {
        binding?.adView?.loadAd()
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down, so the delayed reveal cannot run against a
        // destroyed view.
        showSaveButtonJob?.cancel()

        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key that getBundle reads to set isFromSplash.
         */
        val FROM_SPLASH = "isFromSplash"
    }
}
