/*
 * Draws a fixed number of indicator dots and tints the one at selectedIndex differently from the
 * rest.
 */
package com.norletor.phonekeyboard.presentation.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.IndicatorBinding

/**
 * Changing selectedIndex does not redraw by itself. The caller must notify the adapter so the old
 * and new dots rebind.
 */
class IndicatorAdapter(val size : Int, var selectedIndex : Int = 0) : RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {

    override fun getItemCount() = size

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        with(holder.binding) {
            // With size 3 and selectedIndex 1, dot 1 gets material_dynamic_primary20 and dots 0
            // and 2 get secondary. An index outside 0 until size leaves every dot secondary.
            if (position != selectedIndex) {
                root.backgroundTintList = MainApplication.appEnvironment.getColorStateList(R.color.secondary)
            } else {
                root.backgroundTintList = MainApplication.appEnvironment.getColorStateList(R.color.material_dynamic_primary20)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        return IndicatorViewHolder(IndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class IndicatorViewHolder(val binding: IndicatorBinding) : RecyclerView.ViewHolder(binding.root)
}
