package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter with one selected row, held in selectedIndex (-1 for none).
 */
abstract class BaseSelectableAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract var selectedIndex: Int

    /**
     * Moves the selection to index and redraws the rows, so the previous selection is cleared
     * even when the caller already stored the new index.
     */
    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }
}
