/*
 * Shows the keyboard languages in two lists, the added ones and the rest, with all state kept in
 * Preferences. Each adapter callback writes Preferences.addedLanguage or
 * Preferences.currentKeyboardId and then calls notifyLanguageChange, which rebuilds every item
 * from KeyboardLanguages.keyboardLanguages and splits them between the two adapters. The adapters
 * are built once and reused on later setupView calls. Back navigation finishes the activity
 * instead of popping when the screen was reached by a deep link.
 */
package com.norletor.phonekeyboard.presentation.inputlanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.utils.KeyboardLanguages
import com.norletor.phonekeyboard.databinding.FragmentInputLanguageBinding
import app.inputlanguage.InputLanguageAdapter
import app.inputlanguage.InputLanguageItem
import app.inputlanguage.LanguageSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.FragmentNavigator

class InputLanguageFragment : BaseFragment<FragmentInputLanguageBinding>() {
    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInputLanguageBinding =
        FragmentInputLanguageBinding::inflate

    /**
     * Holds the full rebuilt item list; languages is the read-only view that notifyLanguageChange
     * filters.
     */
    val _languages = MutableStateFlow<List<InputLanguageItem>>(emptyList())
    private val languages = _languages.asStateFlow()

    /**
     * Shared by the system back path and the back button. The presence of deep link ids in the
     * activity's intent extras marks a deep-link launch.
     */
    override val backHandler: () -> Unit = {
        val deepLinkIds = activity
            ?.intent
            ?.extras
            ?.getIntArray(NavController.KEY_DEEP_LINK_IDS)
        if (deepLinkIds != null) {
            // Only non-graph destinations are counted, so the NavGraph entries on the stack do not
            // affect the comparison with two.
            val nonNavGraphEntries = findNavController().currentBackStack.value
                .count { it.destination !is NavGraph }
            // Opened through a deep link: with exactly two destinations on the stack, close the activity
            if (nonNavGraphEntries == 2) {
                activity?.finish()
            } else {
                FragmentNavigator.navigateBack(this)
            }
        } else {
            FragmentNavigator.navigateBack(this)
        }
    }
    override fun setupView() {
        super.setupView()

        binding?.backButton?.setOnClickListener {
            backHandler()
        }

        // The callbacks capture no view state, so reusing an existing adapter across view
        // recreation keeps them valid.
        if (selectedLanguageAdapter == null) {
            selectedLanguageAdapter = InputLanguageAdapter(
                LanguageSection.SELECTED,
                remove@{ item ->
                    if (item.isSelected) {
                        // Removing the current language makes the first other added language
                        // current; nothing is removed if no other language is added.
                        val nextDefault = Preferences.addedLanguage.firstOrNull{it.xmlResId != item.keyboardLanguage.xmlResId}
                            ?: return@remove
                        Preferences.currentKeyboardId = nextDefault.xmlResId
                    }
                    // The filter matches on xmlResId, so it drops every added entry with that id,
                    // duplicates included.
                    val newAddedLanguage = Preferences.addedLanguage.filter { it.xmlResId != item.keyboardLanguage.xmlResId }.toList()
                    Preferences.addedLanguage = newAddedLanguage
                    notifyLanguageChange()
                },
                { item ->
                    Preferences.currentKeyboardId = item.keyboardLanguage.xmlResId
                    notifyLanguageChange()
                }
            )
        }
        if (moreLanguageAdapter == null) {
            moreLanguageAdapter = InputLanguageAdapter(
                LanguageSection.MORE,
                { item ->
                    val newAddedLanguage = Preferences.addedLanguage.filter { it.xmlResId != item.keyboardLanguage.xmlResId }.toList()
                    Preferences.addedLanguage = newAddedLanguage
                    notifyLanguageChange()
                },
                { languages ->
                    val newAddedLanguage = (Preferences.addedLanguage + languages.keyboardLanguage).distinct()
                    Preferences.addedLanguage = newAddedLanguage

                    Preferences.currentKeyboardId = languages.keyboardLanguage.xmlResId
                    notifyLanguageChange()
                }
            )
        }
        // The lists start empty here and are filled by the notifyLanguageChange call at the end.
        binding?.selectedList?.adapter = selectedLanguageAdapter
        binding?.moreList?.adapter = moreLanguageAdapter
        binding?.selectedList?.layoutManager = LinearLayoutManager(context)
        binding?.moreList?.layoutManager = LinearLayoutManager(context)
        notifyLanguageChange()
    }

    /**
     * Both stay null until the first setupView runs.
     */
    var selectedLanguageAdapter: InputLanguageAdapter? = null
    var moreLanguageAdapter: InputLanguageAdapter? = null

    /**
     * Each item is flagged as added when any added language has the same xmlResId, and also
     * flagged when its id equals currentKeyboardId. distinct then removes items that are equal.
     */
    fun notifyLanguageChange() {
        _languages.value = KeyboardLanguages.keyboardLanguages.map { language ->
            InputLanguageItem(
                language,
                Preferences.addedLanguage.any { it.xmlResId == language.xmlResId },
                Preferences.currentKeyboardId == language.xmlResId
            )
        }.distinct()
        // Both lists keep the order of KeyboardLanguages.keyboardLanguages. notifyDataSetChanged
        // redraws every row because the whole list is replaced.
        selectedLanguageAdapter?.items = languages.value.filter { it.isAdded }
        moreLanguageAdapter?.items = languages.value.filter { !it.isAdded }
        selectedLanguageAdapter?.notifyDataSetChanged()
        moreLanguageAdapter?.notifyDataSetChanged()
    }
}
