/*
 * Shows two pickers on a keyboard customization tab: a wrapping grid of downloadable fonts and a
 * row of preset text colors plus a custom color picker. Both lists come from the parent fragment's
 * shared CustomizationViewModel. Each is combined with dataState so that the item matching the
 * current font or text color is flagged as selected. Clicks are logged to Analytics, and the view
 * model update is handed to logEvent as its callback rather than called directly here.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import app.analytics.Analytics
import com.google.android.flexbox.FlexWrap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ui.base.BaseViewModelFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.databinding.FragmentCustomizationFontsBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationColorAdapter
import com.norletor.phonekeyboard.utils.isSameColor
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager
import com.norletor.phonekeyboard.presentation.custom.showColorPickerDialog as showColorPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CustomizationFontFragment :
    BaseViewModelFragment<FragmentCustomizationFontsBinding, CustomizationViewModel>(
    ) {
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationFontsBinding =
        FragmentCustomizationFontsBinding::inflate

    /**
     * Starts empty, so the combined color flow first emits an empty list and fills in once the
     * preset colors are assigned.
     */
    private val colorModels = MutableStateFlow<List<ColorModel>>(emptyList())
    private var fontAdapter: CustomizationDownloadAdapter? = null
    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        // Re-emits whenever either the font list or dataState changes. Each emitted list is a
        // copied list with isSelected recomputed, so the adapter sees new items rather than
        // mutated ones.
        val fontComponentsFlow = parentViewModel.fontComponentList.combine(
                parentViewModel.dataState
            ) { itemComponents, dataState ->
                itemComponents
                    .map { it.copy(isSelected = dataState.fontComponent.item == it.item) }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops unfinished work for an older emission when a newer list arrives;
            // the job ends with the view lifecycle.
            fontComponentsFlow.collectLatest {
                // If the adapter has not been created yet, the safe call skips this emission.
                fontAdapter?.submitList(it)
            }
        }

        // Load text colors
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Assigned off the main thread; the StateFlow value setter can be called from any
            // thread.
            colorModels.value = ColorModel.run { keyTextColor }
        }

        // Mark the selected text color
        val textColorFlow = combine(
            colorModels,
            parentViewModel.dataState
        ) { colorModels, dataState ->
            colorModels.map {
                // Marks every preset that isSameColor matches against dataState.textColor, so a
                // custom picked color may leave none selected.
                it.copy(isSelected = isSameColor(dataState.textColor, it.color))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
                textColorFlow.collectLatest {
                    textColorAdapter?.submitList(it)
                }
            }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.apply {
            // Font
            if (fontAdapter == null) {
                // Fields outlive the view, so an existing adapter is reattached to the new
                // RecyclerView instead of being rebuilt.
                fontAdapter = CustomizationDownloadAdapter(this@CustomizationFontFragment::onFontItemClick)
            }
            fontList.adapter = fontAdapter

            val layoutManager: FlexboxLayoutManager =
                CustomFlexboxLayoutManager(requireContext(), 5).apply {
                    justifyContent = 3
                    alignItems = 0
                    flexDirection = 0
                    flexWrap = FlexWrap.WRAP
                }
            fontList.layoutManager = layoutManager

            // Colors
            if (textColorAdapter == null) {
                // The first callback opens the custom color picker, and the second applies a
                // preset color.
                textColorAdapter = CustomizationColorAdapter(
                        this@CustomizationFontFragment::onPickTextColorClick,
                        this@CustomizationFontFragment::onTextColorClick)
                    }
            colorList.adapter = textColorAdapter
        }
    }

    private var textColorAdapter: CustomizationColorAdapter? = null

    override fun loadParentViewModel(): CustomizationViewModel {
        // Scoped to the parent fragment, so this tab reads and writes the same state as the other
        // customization tabs.
        return  ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    // Font item clicked -> log the click, then download the font
    private fun onFontItemClick(itemComponentLocal: ItemComponentLocal){
        // The font download starts only from logEvent's callback.
        Analytics.logEvent("scCustomization_tabFonts_fonts_CLICK", null,
                params = {
                    param("fontName", itemComponentLocal.item.name)
                }, callback = {
                    parentViewModel.downloadFontComponent(itemComponentLocal)
            })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun onTextColorClick(colorModel: ColorModel) {
        // For example, the color -1 is logged as FFFFFFFF.
        Analytics.logEvent("scCustomization_tabFonts_Color_CLICK", null,
                params = {
                    param("colorName",
                            colorModel.color.toHexString(HexFormat.UpperCase))
                }, callback = {
                parentViewModel.setTextColor(colorModel.color)
            })
    }

    // Custom color chosen from the picker is applied as the text color
    @OptIn(ExperimentalStdlibApi::class)
    private fun onPickTextColorClick() {
        // Runs only after the user confirms a color in the picker, and is logged under the same
        // event name as preset colors.
        showColorPicker(this) { color ->
            Analytics.logEvent("scCustomization_tabFonts_Color_CLICK", null,
                    params = {
                        param("colorName", color.toHexString(HexFormat.UpperCase))
                    }, callback = {
                    parentViewModel.setTextColor(color)
                })
        }
    }
}
