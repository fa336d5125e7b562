/*
 * Renders ColorModel entries either as selectable swatches or as a color-picker entry. A tap on a
 * swatch calls onSelect with its model, and a tap on the picker entry calls onClickColorPicker.
 * The list lives only in the AsyncListDiffer: submitList and updateNewSelectedItem replace it, and
 * the other methods read diff.currentList. Diffing runs off the main thread, so currentList shows
 * a submitted list only once the differ commits it.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.ImagePairBinding
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel

class DrawTextColorAdapter(
    val onClickColorPicker: () -> Unit = {},
    val onSelect: (ColorModel) -> Unit = {},
) : RecyclerView.Adapter<DrawTextColorAdapter.ViewHolder>() {

    // An item's identity is its color int alone. An entry whose only change is isSelected
    // therefore counts as the same item with new contents, and it is rebound in place instead of
    // being removed and reinserted.
    private val diffUtil = object : DiffUtil.ItemCallback<ColorModel>() {
        override fun areItemsTheSame(oldItem: ColorModel, newItem: ColorModel): Boolean {
            return oldItem.color == newItem.color
        }

        override fun areContentsTheSame(oldItem: ColorModel, newItem: ColorModel): Boolean {
            return oldItem == newItem
        }
    }
    val diff = AsyncListDiffer(this, diffUtil)

    override fun getItemCount() = diff.currentList.size

    @OptIn(ExperimentalStdlibApi::class)
    fun getSelectedColor(): String? {
        // Takes the first selected entry's color and formats it as # plus eight lowercase hex
        // digits in ARGB order. For example, opaque red, -65536, gives "#ffff0000". The result is
        // null when nothing is selected.
        return diff.currentList.find { it.isSelected }?.color?.let { "#" + it.toHexString() }
    }

    fun submitList(list: List<ColorModel>) {
        diff.submitList(list)
    }

    fun updateNewSelectedItem(color: Int) {
        // Copies every entry and sets isSelected by comparing its color to the argument. A color
        // missing from the list clears every selection, and all entries that share the color
        // become selected.
        val newList = MutableList(diff.currentList.size) { index ->
            val currentItem = diff.currentList[index]
            val isSelected = currentItem.color == color
            currentItem.copy(isSelected = isSelected)
        }

        diff.submitList(newList)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // No getItemViewType override exists, so both branches share one view type. A recycled holder
    // may last have shown either kind of entry, so each branch sets its own visibility, tint,
    // background and click listener.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val colorModel = diff.currentList[position]
        // Type 1 is a plain color swatch; any other type opens the color picker
        when (colorModel.type) {
            1 -> {
                holder.binding.apply {
                    // The transparent swatch keeps the first image hidden even when selected, and
                    // only the second image marks it.
                    firstImage.isVisible = colorModel.isSelected && !colorModel.isTransparent
                    secondImage.isVisible = colorModel.isSelected
                    rootLayout.backgroundTintList =
                        if (colorModel.isTransparent) null else ColorStateList.valueOf(
                            colorModel.color
                        )
                    rootLayout.background = if (colorModel.isTransparent) ResourcesCompat.getDrawable(
                        MainApplication.getContext().resources,
                        R.drawable.picture_color_transparent,
                        null
                    ) else ResourcesCompat.getDrawable(
                        MainApplication.getContext().resources,
                        R.drawable.bg_color_item,
                        null
                    )

                    rootLayout.setOnClickListener {
                        onSelect.invoke(colorModel)
                    }
                }
            }


            else -> {
                holder.binding.apply {
                    firstImage.visibility = View.GONE
                    secondImage.visibility = View.GONE
                    rootLayout.backgroundTintList = null
                    rootLayout.background = ResourcesCompat.getDrawable(
                        MainApplication.getContext().resources,
                        R.drawable.listing_color_custom,
                        null
                    )

                    rootLayout.setOnClickListener {
                        onClickColorPicker.invoke()
                    }
                }
            }
        }
    }

    inner class ViewHolder(val binding: ImagePairBinding) :
        RecyclerView.ViewHolder(binding.root)
}
