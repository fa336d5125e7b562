/*
 * Shows the lens tab as a wrapping grid of downloadable items, fed by lenComponentList of the
 * CustomizationViewModel owned by the parent fragment. setupViewOnViewCreated creates the adapter
 * once, sets the layout manager and wires the search controls, and setupObserverOnViewCreated
 * submits each new list to that adapter. Tapping an item logs an analytics event and hands the
 * download of that lens to the view model through the event's callback.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import app.analytics.Analytics
import com.google.android.flexbox.FlexWrap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseViewModelFragment
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.databinding.FragmentCustomizationLensBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager

class CustomizationLensFragment : BaseViewModelFragment<FragmentCustomizationLensBinding, CustomizationViewModel>() {
    /**
     * Lives on the fragment, so it survives view recreation, and the null check in
     * setupViewOnViewCreated keeps a single instance.
     */
    var lensAdapter: CustomizationDownloadAdapter? = null
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationLensBinding =
        FragmentCustomizationLensBinding::inflate

    override fun loadParentViewModel(): CustomizationViewModel {
        // The owner is the parent fragment, so this page shares one view model instance with the
        // other pages of that parent.
        return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        // Lists emitted while lensAdapter is still null are skipped by the safe call.
        collectStateFlow(parentViewModel.lenComponentList) { lens ->
            lensAdapter?.submitList(lens)
        }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.apply {
            if (lensAdapter == null) {
                lensAdapter = CustomizationDownloadAdapter { lens ->
                    Analytics.logEvent(
                        "scCustomization_tabLens_item_CLICK",
                        params = { param("lensName", lens.item.name) },
                        callback = { parentViewModel.downloadLenComponent(lens) }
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
            recyclerView.adapter = lensAdapter
            recyclerView.layoutManager = layoutManager

            // The editor action and the search button log the same event, each with the field's
            // current text.
            searchEditText.setOnEditorActionListener { v, actionId, event ->
                Analytics.logEvent(
                    "scCustomization_tabLens_Search_CLICK",
                    params = { param("searchValue", v.text.toString()) },
                    callback = { MainApplication.showToast("Coming soon") }
                )
                // Returning true marks every editor action as handled, whatever its actionId.
                true
            }
            searchButton.setOnClickListener {
                Analytics.logEvent(
                    "scCustomization_tabLens_Search_CLICK",
                    params = { param("searchValue", searchEditText.text.toString()) },
                    callback = { MainApplication.showToast("Coming soon") }
                )
            }
        }
    }
}
