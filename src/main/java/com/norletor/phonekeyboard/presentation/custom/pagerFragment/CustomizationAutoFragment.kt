/*
 * Shows the parent's auto component list in a three-column grid and sends tile clicks through an
 * ad placement. A download or a selection runs only after the placement's callback fires. The
 * CustomizationViewModel comes from the parent fragment, so this page and its parent act on the
 * same list and selection. The adapter is kept in a field, and each emission of the list replaces
 * its data whole.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import ads.placement
import app.ads2.AdSession
import app.placement.AdPlacementBuilder
import com.android.haki.ads.base.AdType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ui.base.BaseViewModelFragment
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.databinding.ScrollListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomizationAutoFragment :
    BaseViewModelFragment<ScrollListBinding, CustomizationViewModel>() {
    /**
     * Null until setupViewOnViewCreated runs; an emission that arrives while it is still null is
     * skipped by the safe calls.
     */
    var autoAdapter: CustomizationAutoAdapter? = null

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ScrollListBinding =
        ScrollListBinding::inflate

    override fun loadParentViewModel(): CustomizationViewModel {
        // Scoping the ViewModelProvider to requireParentFragment gives this page the parent's
        // instance instead of a new one of its own.
        return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        collectStateFlow(parentViewModel.autoComponentList) { autoComponents ->
            autoAdapter?.autoComponents = autoComponents
            // The list is replaced as a whole, so every visible item is rebound.
            autoAdapter?.notifyDataSetChanged()
        }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        // The adapter is built only once; when the view is created again, the same instance and
        // its callbacks are reattached.
        if (autoAdapter == null) {
            autoAdapter = CustomizationAutoAdapter(downloadCallback = { autoComponent ->

                placement(
                    "scCustomization_tabAuto_item_CLICK",
                    params = { param("autoComponent", autoComponent.name) },
                    callback = { ad ->
                        parentViewModel.downloadAutoComponent(autoComponent) {
                            // This completion runs after downloadAutoComponent finishes. It
                            // selects the component, then looks up the value it received in the
                            // current list; indexOf matches by equality and gives -1 when the item
                            // is absent.
                            parentViewModel.setAutoComponent(autoComponent)
                            // The selection is refreshed on the main thread once the download is done
                            lifecycleScope.launch(Dispatchers.Main) {
                                autoAdapter?.updateSelectedIndex(parentViewModel.autoComponentList.value.indexOf(it))
                            }
                        }
                    }
                )


            }, setCallback = { autoComponent ->
                placement(
                    "scCustomization_tabAuto_item_CLICK",
                    params = { param("autoComponent", autoComponent.name) },
                    callback = { ad ->
                        parentViewModel.setAutoComponent(autoComponent)
                        autoAdapter?.updateSelectedIndex(
                            parentViewModel.autoComponentList.value.indexOf(
                                autoComponent
                            )
                        )
                    }
                )

            })


        }
        // The adapter and a three-column grid are attached whenever binding is non-null, which
        // happens on every view creation.
        binding?.apply {
            recyclerView.adapter = autoAdapter
            recyclerView.layoutManager =
                GridLayoutManager(requireContext(), 3)
        }
    }

    /**
     * The items' placement: a rewarded ad, and [callback] runs only when the reward is earned.
     * As a member it is chosen over ads.placement for the calls above.
     */
    private fun placement(name: String, params: AdPlacementBuilder.() -> Any?, callback: (AdSession) -> Unit) {
        // Delegates to the top-level placement with AdType.REWARDED. The ad session goes unchanged
        // to callback, which the calls above do not use.
        placement(name, AdType.REWARDED, params = params) { ad ->
            if (ad.result != null) callback(ad)
        }
    }
}
