package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.RegistryHolder
import app.binding.FragmentCustomizationEffectsBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager
import tracking.Analytics

/**
 * Effects tab page. It does not own a view model and shares CustomizationViewModel with the
 * fragment that hosts it.
 */
class CustomizationEffectsFragment : RegistryHolder<FragmentCustomizationEffectsBinding, CustomizationViewModel>() {
    var effectAdapter: CustomizationDownloadAdapter? = null
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationEffectsBinding =
        FragmentCustomizationEffectsBinding::inflate

    override fun loadParentViewModel(): CustomizationViewModel {
        // Scoped to the parent fragment so every tab reads and writes the same instance. This
        // throws if the fragment is not hosted inside a parent fragment.
        return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        // The safe call drops any emission that arrives while effectAdapter is still null.
        collectStateFlow(parentViewModel.effectsComponentList) { effects ->
            effectAdapter?.submitList(effects)
        }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.apply {
            // The adapter is built once per fragment instance and reused when the view is
            // recreated, so clicks keep reporting through this fragment.
            if (effectAdapter == null) {
                effectAdapter = CustomizationDownloadAdapter { effect ->
                    Analytics.track(
                        action = "scCustomization_tabEffects_effects_CLICK",
                        placement = { put("effectName", effect.item.name) },
                        onActionClick = { parentViewModel.downloadEffectsComponent(effect) }
                    )
                }
            }
            // Flexbox setters are called through the library's shrunk method names
            val layoutManager = CustomFlexboxLayoutManager(requireContext(), 5).apply {
                F(3)
                C(0)
                D(0)
                E()
            }
            recyclerView.adapter = effectAdapter
            recyclerView.layoutManager = layoutManager
        }
    }
}
