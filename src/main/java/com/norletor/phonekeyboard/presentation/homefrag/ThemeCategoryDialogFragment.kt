package com.norletor.phonekeyboard.presentation.homefrag

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norletor.phonekeyboard.presentation.home.MainFragment

/**
 * The theme tab's category list (HomeV2Fragment's layoutCategory opens it as the nav destination
 * themeCategoryDialogFragment): the categories of the theme tab in their tab order; picking one
 * shows that category's tab.
 */
class ThemeCategoryDialogFragment : DialogFragment() {

    /** The theme tab: page 0 of the home screen under this dialog. */
    private fun themeTab(): HomeV2Fragment? =
        parentFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
            ?.childFragmentManager?.findFragmentByTag("f0") as? HomeV2Fragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeTab = themeTab()
        val categories = themeTab?.viewModel?.category?.value ?: emptyList()
        return AlertDialog.Builder(requireContext())
            .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categories.map { it.name })) { _, position ->
                themeTab?.binding?.viewPager?.currentItem = position
            }
            .create()
    }
}
