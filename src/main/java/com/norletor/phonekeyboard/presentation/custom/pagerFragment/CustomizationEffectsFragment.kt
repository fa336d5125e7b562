/*
 * Shows the effects tab as a wrapping grid of downloadable items, fed by effectsComponentList of
 * the CustomizationViewModel owned by the parent fragment. setupViewOnViewCreated creates the
 * adapter once and sets the layout manager, and setupObserverOnViewCreated submits each new list
 * to that adapter.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import app.analytics.Analytics
import com.google.android.flexbox.FlexWrap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseViewModelFragment
import com.norletor.phonekeyboard.databinding.FragmentCustomizationEffectsBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager

class CustomizationEffectsFragment : BaseViewModelFragment<FragmentCustomizationEffectsBinding, CustomizationViewModel>() {
    /**
     * Lives on the fragment rather than on the binding, so the same instance is reused if the view
     * is rebuilt.
     */
    var effectAdapter: CustomizationDownloadAdapter? = null
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationEffectsBinding =
        FragmentCustomizationEffectsBinding::inflate

    override fun loadParentViewModel(): CustomizationViewModel {
        // The owner is the parent fragment, so this page shares one view model instance, and its
        // state, with the other pages of that parent.
        return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        // Lists emitted while effectAdapter is still null are skipped by the safe call.
        collectStateFlow(parentViewModel.effectsComponentList) { effects ->
            effectAdapter?.submitList(effects)
        }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.apply {
            if (effectAdapter == null) {
                // A tap logs an analytics event and passes the download as that event's callback,
                // so the download runs only when logEvent invokes it.
                effectAdapter = CustomizationDownloadAdapter { effect ->
                    Analytics.logEvent(
                        "scCustomization_tabEffects_effects_CLICK",
                        params = { param("effectName", effect.item.name) },
                        callback = { parentViewModel.downloadEffectsComponent(effect) }
                    )
                }
            }
            // Flexbox setters are called through the library's shrunk method names
            val layoutManager = CustomFlexboxLayoutManager(requireContext(), 5).apply {
                justifyContent = 3
                alignItems = 0
                flexDirection = 0
                flexWrap = FlexWrap.WRAP
            }
            recyclerView.adapter = effectAdapter
            recyclerView.layoutManager = layoutManager
        }
    }
}
