/*
 * Shows the list of sound components as a wrapping grid and forwards taps to the parent fragment's
 * ViewModel. The ViewModel comes from the parent fragment, so this page shares its sound list and
 * download requests with any other page that uses that same ViewModel. When the view is created,
 * the adapter and flexbox layout manager are attached, and each emission of soundComponentList is
 * then pushed into the adapter. Item taps and search actions each log an analytics event, and the
 * follow-up action is passed to that event as its callback.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import app.analytics.Analytics
import com.google.android.flexbox.FlexWrap
import app.placement.AdPlacementBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.databinding.FragmentCustomizationSoundsBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter
import com.norletor.phonekeyboard.utils.collectStateFlow
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager
import ui.base.BaseViewModelFragment

class CustomizationSoundsFragment : BaseViewModelFragment<FragmentCustomizationSoundsBinding, CustomizationViewModel>() {

    /**
     * Held by the fragment rather than the view, so it outlives a view recreation and is reused
     * instead of being rebuilt.
     */
    var soundAdapter: CustomizationDownloadAdapter? = null

    override fun loadParentViewModel(): CustomizationViewModel {
        // Scoped to the parent fragment; requireParentFragment throws IllegalStateException if
        // this fragment is not hosted inside another fragment.
        return ViewModelProvider(requireParentFragment())[CustomizationViewModel::class.java]
    }

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizationSoundsBinding =
        FragmentCustomizationSoundsBinding::inflate

    /**
     * Handle the sound list when initialized or changed
     */
    private fun onSoundListChanged(list: List<ItemComponentLocal>) {
        // A list that arrives while soundAdapter is still null is dropped here, not queued for
        // later.
        soundAdapter?.submitList(list)
    }

    /**
     * Sound item in the list is clicked
     */
    private fun onSoundItemClick(sound: ItemComponentLocal) {
        // The download request is made in the analytics callback, not straight after the logging
        // call.
        Analytics.logEvent(
            "scCustomization_tabSound_itemSound_CLICK", params = {
                param("soundName", sound.item.name)
            }, callback = {
                parentViewModel.downloadSoundComponent(sound)
            })
    }

    /**
     * Search button is clicked
     */
    private fun FragmentCustomizationSoundsBinding.onSearchClick(view: View) {
        Analytics.logEvent(
            "scCustomization_tabSound_Search_CLICK",
            params = { putSearchText(this) },
            callback = {
                MainApplication.showToast("Coming soon")
            }
        )
    }

    /**
     * Editor action on the search field
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        Analytics.logEvent("scCustomization_tabSound_Search_CLICK",
            params = { param("searchValue", v.text.toString()) }, callback = {
                MainApplication.showToast("Coming soon")
            })
        // Returning true consumes the editor action, so the field's default handling of that
        // action does not run.
        return true
    }

    private fun FragmentCustomizationSoundsBinding.putSearchText(it: AdPlacementBuilder) {
        it.param("searchValue", searchEditText.text.toString())
    }

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()

        collectStateFlow(parentViewModel.soundComponentList) { onSoundListChanged(it) }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()

        binding?.apply {
            // adapter
            if (soundAdapter == null) {
                soundAdapter = CustomizationDownloadAdapter(::onSoundItemClick)
            }
            recyclerView.adapter = soundAdapter

            // layout manager
            val manager =
                CustomFlexboxLayoutManager(requireContext(), 5).apply {
                    justifyContent = 3
                    alignItems = 0
                    flexDirection = 0
                    // Items flow along a row and wrap onto a new line when the row is full.
                    flexWrap = FlexWrap.WRAP
                }
            recyclerView.layoutManager = manager

            // search edit text
            searchEditText.setOnEditorActionListener(::onSearchEditorAction)
            searchIcon.setOnClickListener { onSearchClick(it) }
        }
    }
}
