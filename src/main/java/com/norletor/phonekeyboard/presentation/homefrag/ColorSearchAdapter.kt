/*
 * Shows color search chips, one of which can be a non-color entry that clears the color filter.
 * submitList hands each new list to an AsyncListDiffer, which computes the diff off the main
 * thread and then dispatches the item updates to this adapter. getItemCount and onBindViewHolder
 * read differ.currentList, so they always see the last list whose diff has finished. Binding sets
 * the chip background from the model and picks the clear or color callback, and the two images
 * mark the selected color.
 */
package com.norletor.phonekeyboard.presentation.homefrag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.data.search.SearchColor
import com.norletor.phonekeyboard.data.search.SearchColorModel
import app.binding.TwoImageBinding
import extensions.hide
import extensions.show

class ColorSearchAdapter(
    val onClickClear: () -> Unit = {},
    val onClickColor: (SearchColor) -> Unit = {}
) : RecyclerView.Adapter<ColorSearchAdapter.ColorSearchViewHolder>() {

    // Two items match only when both are color entries or both are non-color entries and they are
    // also ==, so a model that changes, for example in isSelected, is treated as a removal plus an
    // insertion.
    private val diffUtil = object : DiffUtil.ItemCallback<SearchColorModel>() {
        override fun areItemsTheSame(
            oldItem: SearchColorModel,
            newItem: SearchColorModel
        ): Boolean {
            // True when exactly one of the two items is the non-color entry, which makes them
            // different items.
            return if (oldItem.isNotColor() && !newItem.isNotColor() || !oldItem.isNotColor() && newItem.isNotColor())
                false
            else
                oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchColorModel,
            newItem: SearchColorModel
        ): Boolean {
            return if (oldItem.isNotColor() && !newItem.isNotColor() || !oldItem.isNotColor() && newItem.isNotColor())
                false
            else
                oldItem == newItem
        }

    }

    val differ = AsyncListDiffer(this, diffUtil)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorSearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ColorSearchViewHolder(
            TwoImageBinding.inflate(inflater, parent)
        )
    }

    override fun onBindViewHolder(
        holder: ColorSearchViewHolder,
        position: Int
    ) {
        val model = differ.currentList[position]
        val binding = holder.binding
        val rootLayout = binding.rootLayout
        val ctx = rootLayout.context
        // Clearing the tint keeps a tint from the layout from recoloring the drawable the model
        // supplies.
        rootLayout.background = model.getDrawable(ctx)
        rootLayout.backgroundTintList = null
        val isNot = model.isNotColor()
        val first = binding.firstImage
        val second = binding.secondImage
        // The non-color entry never shows the selection images, whatever its isSelected value.
        if (isNot) {
            rootLayout.setOnClickListener {
                onClickClear()
            }
            first.hide()
            second.hide()
        } else {
            rootLayout.setOnClickListener {
                // Assumes every color entry carries a non-null model; a null one throws when
                // tapped.
                onClickColor(model.model!!)
            }
            // Both branches set visibility because recycled holders may still show a previous
            // selection.
            if(model.isSelected) {
                first.show()
                second.show()
            } else{
                first.hide()
                second.hide()
            }
        }
    }

    class ColorSearchViewHolder(
        val binding: TwoImageBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    // The list is replaced asynchronously, so getItemCount reports the new size only after the
    // diff is applied.
    fun submitList(list: List<SearchColorModel>) {
        differ.submitList(list)
    }
}
