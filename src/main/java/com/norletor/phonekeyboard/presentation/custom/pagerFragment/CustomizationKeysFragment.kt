/*
 * Shows the keyboard-key customization page: a grid of simple key shapes, a picker for which part
 * of the key to color, a color palette for that part, and a list of downloadable key components.
 * Selection state lives in the CustomizationViewModel taken from the parent fragment, and the
 * local CustomizationKeysViewModel holds only the list of key parts. Clicks log an analytics event
 * and make the state change inside that event's callback. Coroutines bound to the view lifecycle
 * collect the parent's dataState and keyComponentList and push the results into the adapters. The
 * adapters are created in setupViewOnViewCreated, and every observer reaches them through safe
 * calls, so an adapter that does not exist yet is skipped.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import app.analytics.Analytics
import com.google.android.flexbox.FlexWrap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ui.base.BaseViewModelFragment
import com.norletor.phonekeyboard.databinding.FragmentCustomizationKeysBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationKeyTypesAdapter
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationKeysAdapter
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.KeyType
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationColorAdapter
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager
import com.norletor.phonekeyboard.presentation.custom.showColorPickerDialog
import extensions.hide as gone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for customizing keyboard buttons including colors, types and components
 */
class CustomizationKeysFragment : BaseViewModelFragment<FragmentCustomizationKeysBinding, CustomizationViewModel>() {

    /**
     * Scoped to this fragment, unlike parentViewModel; only keyTypes and setKeyType are used from
     * it.
     */
    val viewModel by viewModels<CustomizationKeysViewModel>()

    // Adapters for different color options
    private var buttonColorAdapter: CustomizationColorAdapter? = null
    /**
     * There is one palette adapter per KeyType, and the keyTypes collector swaps them into
     * rvColor. They are fields, created only while null, so the same instances are reused when the
     * view is recreated.
     */
    private var buttonColorNonTextAdapter: CustomizationColorAdapter? = null
    private var borderColorAdapter: CustomizationColorAdapter? = null
    private var borderColorNonTextAdapter: CustomizationColorAdapter? = null
    private var simpleKeyAdapter: CustomizationKeysAdapter? = null
    private var simpleKeyTypeColorAdapter: CustomizationKeyTypesAdapter? = null
    private var popularKeysAdapter: CustomizationDownloadAdapter? = null

    /**
     * Resolved against requireParentFragment(), so this page reads and writes the same
     * CustomizationViewModel instance as everything else in the parent's scope.
     */
    override fun loadParentViewModel(): CustomizationViewModel =
        ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationKeysBinding =
        FragmentCustomizationKeysBinding::inflate

    /**
     * setUpAdapter runs here, before the collectors below, so the palette loading and selection
     * observers start together with the state observers.
     */
    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()

        setUpAdapter()

        // Observe data state changes
        viewLifecycleOwner.lifecycleScope.launch {
            parentViewModel.dataState.collect { mState ->
                binding?.apply {
                    // A null simpleButton means no simple key is chosen; the color panel is hidden
                    // and the key grid stops drawing a selection.
                    if (mState.button.simpleButton == null) {
                        clSimpleKeyColor.visibility = View.GONE
                        simpleKeyAdapter?.isShowSelected = false
                    } else {
                        clSimpleKeyColor.visibility = View.VISIBLE
                        simpleKeyAdapter?.isShowSelected = true
                    }
                    // The enum ordinal of the chosen type is used as the grid position. For
                    // example, a type with ordinal 2 highlights item 2, and -1 means nothing is
                    // highlighted.
                    val selectedIndex = mState.button.simpleButton?.type?.ordinal ?: -1
                    // Posted to the RecyclerView's queue so the selection update runs after any
                    // pending layout instead of during it.
                    rvSimpleKeys.post {
                        simpleKeyAdapter?.apply {
                            updateSelectedIndex(selectedIndex)
                        }
                    }
                }
            }
        }

        // Observe key component list
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-emits whenever either flow changes. A downloaded component keeps isSelected only
            // while no simple key is chosen: isSelected=true with a non-null simpleButton becomes
            // false, so the two kinds of key are never shown selected together.
            combine(
                parentViewModel.dataState,
                parentViewModel.keyComponentList
            ) { value1, value2 ->
                value2.map {
                    it.copy(
                        isSelected = it.isSelected && value1.button.simpleButton == null
                    )
                }
            }.collectLatest {
                // collectLatest drops a pending submission if a newer combined list arrives first.
                popularKeysAdapter?.submitList(it)
            }
        }
    }

    /**
     * Loads the palette, keeps each palette's selection in step with the chosen simple key, and
     * switches which palette rvColor shows.
     */
    private fun setUpAdapter() {
        // Load colors
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Read on the IO dispatcher; the adapters are touched only after switching back to
            // Main.
            val colors = ColorModel.getKeyColor()
            withContext(Dispatchers.Main) {
                // A one-time snapshot for the first selection; later changes come through the
                // dataState collector below.
                val currentSimpleButton = parentViewModel.dataState.value.button.simpleButton

                // Each adapter gets its own copied list, marked by the matching property of the
                // current simple key. With no simple key, nothing in any palette is marked.
                borderColorNonTextAdapter?.submitList(colors.map {
                    it.copy(isSelected = currentSimpleButton != null && it.color == currentSimpleButton.nonTextBorderColor)
                })
                buttonColorAdapter?.submitList(colors.map {
                    it.copy(isSelected = currentSimpleButton != null && it.color == currentSimpleButton.layoutColor)
                })
                buttonColorNonTextAdapter?.submitList(colors.map {
                    it.copy(isSelected = currentSimpleButton != null && it.color == currentSimpleButton.nonTextLayoutColor)
                })
                borderColorAdapter?.submitList(colors.map {
                    it.copy(isSelected = currentSimpleButton != null && it.color == currentSimpleButton.borderColor)
                })
            }
        }

        // Observe data state to update adapters
        viewLifecycleOwner.lifecycleScope.launch {
            // On each state emission, every palette moves its mark to the key's current color.
            // When simpleButton is null, the palettes keep whatever mark they had.
            parentViewModel.dataState.collectLatest {
                it.button.simpleButton?.let { simpleButton ->
                    borderColorAdapter?.updateNewSelectedItem(simpleButton.borderColor)
                }
                it.button.simpleButton?.let { simpleButton ->
                    borderColorNonTextAdapter?.updateNewSelectedItem(simpleButton.nonTextBorderColor)
                }
                it.button.simpleButton?.let { simpleButton ->
                    buttonColorAdapter?.updateNewSelectedItem(simpleButton.layoutColor)
                }
                it.button.simpleButton?.let { simpleButton ->
                    buttonColorNonTextAdapter?.updateNewSelectedItem(simpleButton.nonTextLayoutColor)
                }
            }
        }

        // Handle key types
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The part selector list is resubmitted each time keyTypes emits.
            viewModel.keyTypes.collectLatest {
                binding?.apply {
                    simpleKeyTypeColorAdapter?.submitList(it)
                    // The first selected part decides which palette is shown. If no part is
                    // selected, rvColor keeps its current adapter.
                    it.firstOrNull { item -> item.isSelected }
                        ?.let { selectedKeyType ->
                            val targetAdapter = when (selectedKeyType.keyType) {
                                KeyType.NORMAL_BUTTON -> buttonColorAdapter
                                KeyType.NORMAL_BORDER -> borderColorAdapter
                                KeyType.NON_TEXT_BORDER -> borderColorNonTextAdapter
                                KeyType.NON_TEXT_COLOR -> buttonColorNonTextAdapter
                            }
                            rvColor.setAdapter(targetAdapter)
                        }
                }
            }
        }
    }

    /**
     * Wires the adapters, layout managers and the done button; each adapter is built only if its
     * field is still null.
     */
    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()

        // Choosing a simple key sends setState the key type plus the four colors currently marked
        // in the palettes. Each color string is parsed with toColorInt, and the defaults are used
        // when a palette is missing or has no mark.
        binding?.apply {
            // Simple keys adapter
            simpleKeyAdapter = simpleKeyAdapter
                ?: CustomizationKeysAdapter { selectedType ->
                    Analytics.logEvent(
                        "scCustomization_tabKeys_SimpleKeys_CLICK",
                        params = { param("keyName", selectedType.name) }
                    ) { ad ->
                        // Unselected adapters fall back to white keys with dark (0xFF2C2C2C) borders
                        parentViewModel.setState(
                            selectedType,
                            buttonColorAdapter?.getSelectedColor()?.toColorInt() ?: -1,
                            borderColorAdapter?.getSelectedColor()?.toColorInt() ?: -13882324,
                            buttonColorNonTextAdapter?.getSelectedColor()?.toColorInt() ?: -1,
                            borderColorNonTextAdapter?.getSelectedColor()?.toColorInt() ?: -13882324
                        )
                    }
                }
            // The grid and the popular key list use the same flexbox settings.
            rvSimpleKeys.adapter = simpleKeyAdapter
            rvSimpleKeys.layoutManager = CustomFlexboxLayoutManager(requireContext(), 5).apply {
                justifyContent = 3
                alignItems = 0
                flexDirection = 0
                flexWrap = FlexWrap.WRAP
            }

            // Key type selector adapter
            simpleKeyTypeColorAdapter = simpleKeyTypeColorAdapter
                ?: CustomizationKeyTypesAdapter { keyType ->
                    viewModel.setKeyType(keyType.keyType)
                }
            // A part click only calls setKeyType; the palette switch happens in the keyTypes
            // collector in setUpAdapter.
            rvKey.adapter = simpleKeyTypeColorAdapter
            rvKey.layoutManager = CustomFlexboxLayoutManager(requireContext(), 4).apply {
                justifyContent = 5
                alignItems = 2
                flexDirection = 0
                flexWrap = FlexWrap.WRAP
            }

            // Color adapters setup
            if (buttonColorAdapter == null) {
                // Each palette takes two callbacks. The first, for the picker entry, opens
                // showColorPickerDialog and writes the picked color; the second writes the tapped
                // preset's color. This palette writes the key body color through setButtonColor.
                buttonColorAdapter =
                    CustomizationColorAdapter({
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("btnTextColor", "colorPicker") }
                        ) {
                            showColorPickerDialog(this@CustomizationKeysFragment) { color ->
                                parentViewModel.setButtonColor(color)
                            }
                        }
                    }) { selectedColorModel ->
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("btnTextColor", selectedColorModel.toColorString()) }
                        ) { ad ->
                            parentViewModel.setButtonColor(selectedColorModel.color)
                        }
                    }
            }

            // This palette writes the border color of the simple key through setButtonBorderColor.
            if (borderColorAdapter == null) {
                borderColorAdapter =
                    CustomizationColorAdapter({
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("btnNonTextColor", "colorPicker") }
                        ) {
                            showColorPickerDialog(this@CustomizationKeysFragment) { color ->
                                parentViewModel.setButtonBorderColor(color)
                            }
                        }
                    }) { selectedColorModel ->
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("btnNonTextColor", selectedColorModel.toColorString()) }
                        ) { ad ->
                            parentViewModel.setButtonBorderColor(selectedColorModel.color)
                        }
                    }
            }

            // This palette writes the non-text key body color through setButtonNonTextLayoutColor.
            if (buttonColorNonTextAdapter == null) {
                buttonColorNonTextAdapter =
                    CustomizationColorAdapter({
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("btnNonTextColor", "colorPicker") }
                        ) {
                            showColorPickerDialog(this@CustomizationKeysFragment) { color ->
                                parentViewModel.setButtonNonTextLayoutColor(color)
                            }
                        }
                    }) { selectedColorModel ->
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("btnNonTextColor", selectedColorModel.toColorString()) }
                        ) { ad ->
                            parentViewModel.setButtonNonTextLayoutColor(selectedColorModel.color)
                        }
                    }
            }

            // This palette writes the non-text key border color through
            // setButtonNonTextBorderColor.
            if (borderColorNonTextAdapter == null) {
                borderColorNonTextAdapter =
                    CustomizationColorAdapter({
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = { param("borderNonTextColor", "colorPicker") }
                        ) {
                            showColorPickerDialog(this@CustomizationKeysFragment) { color ->
                                parentViewModel.setButtonNonTextBorderColor(color)
                            }
                        }
                    }) { selectedColorModel ->
                        Analytics.logEvent(
                            "scCustomization_tabKey_Item_CLICK",
                            params = {
                                param("borderNonTextColor", selectedColorModel.toColorString())
                            }
                        ) { ad ->
                            parentViewModel.setButtonNonTextBorderColor(selectedColorModel.color)
                        }
                    }
            }

            // Tapping a component logs its name, then hands the item to downloadKeyComponent on
            // the parent view model.
            popularKeysAdapter = popularKeysAdapter ?: CustomizationDownloadAdapter { keyItem ->
                Analytics.logEvent(
                    "scCustomization_tabKey_Item_CLICK",
                    params = { param("keyName", keyItem.item.name) }
                ) { ad ->
                    parentViewModel.downloadKeyComponent(keyItem)
                }
            }
            rvPopularKey.adapter = popularKeysAdapter
            rvPopularKey.layoutManager = CustomFlexboxLayoutManager(requireContext(), 5).apply {
                justifyContent = 3
                alignItems = 0
                flexDirection = 0
                flexWrap = FlexWrap.WRAP
            }
            // Closes the color panel without changing the state. It turns off the grid's selection
            // drawing, then redraws the adapter's selected position on a later post so that item
            // loses its highlight.
            doneButton.setOnClickListener {
                clSimpleKeyColor.gone()
                simpleKeyAdapter?.isShowSelected = false
                rvSimpleKeys.post {
                    simpleKeyAdapter?.apply {
                        notifyItemChanged(selectedIndex)
                    }
                }
            }
        }
    }
}
