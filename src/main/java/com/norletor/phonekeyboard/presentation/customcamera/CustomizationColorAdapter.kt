/*
 * Shows colour swatches plus a colour-picker entry in a RecyclerView, with the list held by an
 * AsyncListDiffer. Callers hand over lists through submitList and move the selection with
 * updateNewSelectedItem. Both submit a new list, which the differ compares by each item's color
 * Int and by full equality. Binding sends swatch clicks to onSelect and picker clicks to
 * onClickColorPicker, and getSelectedColor reads the current selection back as a hex string.
 */
package com.norletor.phonekeyboard.presentation.customcamera

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import app.binding.TwoImageBinding

open class CustomizationColorAdapter(
    val onClickColorPicker: () -> Unit = {},
    val onSelect: (ColorModel) -> Unit = {}
) : RecyclerView.Adapter<CustomizationColorAdapter.ViewHolder>() {

    private val diffUtil = object : DiffUtil.ItemCallback<ColorModel>() {
        override fun areItemsTheSame(oldItem: ColorModel, newItem: ColorModel): Boolean {
            // Items are identified by color alone, so two entries with the same color value count
            // as the same item.
            return oldItem.color == newItem.color
        }

        override fun areContentsTheSame(oldItem: ColorModel, newItem: ColorModel): Boolean {
            return oldItem == newItem
        }
    }
    // The differ computes diffs off the main thread, so currentList, which every method here
    // reads, changes only once a diff is applied; reading it straight after a submit can return
    // the previous list.
    val diff = AsyncListDiffer(this, diffUtil)

    @OptIn(ExperimentalStdlibApi::class)
    fun getSelectedColor(): String? {
        val selectedColor =
            diff.currentList.firstOrNull {
                it.isSelected
            }?.color
        // The first selected item wins, and the result is null when nothing is selected;
        // Int.toHexString gives eight lowercase digits including alpha, e.g. opaque red 0xFFFF0000
        // becomes "#ffff0000".
        return selectedColor?.let {
            "#${it.toHexString()}"
        }
    }

    override fun getItemCount(): Int {
        return diff.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val colorModel = diff.currentList[position]
        // Type 1 is a plain swatch; every other type is bound as the picker entry.
        when (colorModel.type) {
            1 -> {
                holder.binding.apply {
                    // A selected transparent swatch shows only the second image, while a selected
                    // opaque swatch shows both.
                    firstImage.visibility =
                        if (colorModel.isSelected && !colorModel.isTransparent)
                            View.VISIBLE
                        else View.GONE

                    secondImage.visibility =
                        if (colorModel.isSelected) View.VISIBLE else View.GONE
                    rootLayout.backgroundTintList = if (colorModel.isTransparent) {
                        null
                    } else {
                        ColorStateList.valueOf(colorModel.color)
                    }

                    // Transparent swatches get an outline drawable with no tint, and the others
                    // get a rounded drawable tinted with their own color.
                    rootLayout.background =
                        if (colorModel.isTransparent) {
                            ResourcesCompat.getDrawable(
                                MainApplication.getContext().resources,
                                R.drawable.f_white_outline,
                                null
                            )
                        } else {
                            ResourcesCompat.getDrawable(
                                MainApplication.getContext().resources,
                                R.drawable.f_selectable_rounded,
                                null
                            )
                        }
                    rootLayout.setOnClickListener {
                        // Passes the model captured at bind time.
                        onSelect(colorModel)
                    }
                }
            }

            else -> {
                holder.binding.apply {
                    // Holders are recycled, so the selection marks a swatch may have set are
                    // hidden again here.
                    firstImage.visibility = View.GONE
                    secondImage.visibility = View.GONE
                    rootLayout.background =
                        ResourcesCompat.getDrawable(
                            MainApplication.getContext().resources,
                            R.drawable.f_rounded_gradient,
                            null
                        )
                    // Clears any tint left by a swatch that was bound to this recycled holder, so
                    // the gradient keeps its own colours.
                    rootLayout.backgroundTintList = null
                    rootLayout.setOnClickListener {
                        onClickColorPicker()
                    }
                }
            }
        }
    }

    fun updateNewSelectedItem(color: Int) {
        val temp = diff.currentList.map {
            // Every item whose color equals the argument becomes selected and all others
            // deselected, e.g. red and blue with blue passed gives false, true.
            it.copy(isSelected = it.color == color)
        }
        diff.submitList(temp)
    }

    inner class ViewHolder(val binding: TwoImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TwoImageBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

    fun submitList(list: List<ColorModel>) {
        diff.submitList(list)

    }
}
