package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.RegistryHolder
import com.norletor.phonekeyboard.MainApplication
import app.binding.FragmentCustomizationLensBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager
import tracking.Analytics

/**
 * Lens tab page. It shares CustomizationViewModel with its parent fragment and adds a search
 * field.
 */
class CustomizationLensFragment : RegistryHolder<FragmentCustomizationLensBinding, CustomizationViewModel>() {
    var lensAdapter: CustomizationDownloadAdapter? = null
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationLensBinding =
        FragmentCustomizationLensBinding::inflate

    override fun loadParentViewModel(): CustomizationViewModel {
        // Uses the parent-scoped instance, the same one the other tabs use. This throws if there
        // is no parent fragment.
        return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        // Emissions that arrive while lensAdapter is null are lost because of the safe call.
        collectStateFlow(parentViewModel.lenComponentList) { lens ->
            lensAdapter?.submitList(lens)
        }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.apply {
            // Created only once per fragment instance, so the adapter survives view recreation.
            if (lensAdapter == null) {
                lensAdapter = CustomizationDownloadAdapter { lens ->
                    Analytics.track(
                        action = "scCustomization_tabLens_item_CLICK",
                        placement = { put("lensName", lens.item.name) },
                        onActionClick = { parentViewModel.downloadLenComponent(lens) }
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
            recyclerView.adapter = lensAdapter
            recyclerView.layoutManager = layoutManager

            searchEditText.setOnEditorActionListener { v, actionId, event ->
                Analytics.track(
                    action = "scCustomization_tabLens_Search_CLICK",
                    placement = { put("searchValue", v.text.toString()) },
                    onActionClick = { MainApplication.showMessage("Coming soon") }
                )
                // Returning true marks every editor action as handled, whatever its actionId, so
                // the keyboard's default handling never runs.
                true
            }
            searchButton.setOnClickListener {
                // Uses the same event name as the editor action, so both search paths report
                // together with the field's current text.
                Analytics.track(
                    action = "scCustomization_tabLens_Search_CLICK",
                    placement = { put("searchValue", searchEditText.text.toString()) },
                    onActionClick = { MainApplication.showMessage("Coming soon") }
                )
            }
        }
    }
}
