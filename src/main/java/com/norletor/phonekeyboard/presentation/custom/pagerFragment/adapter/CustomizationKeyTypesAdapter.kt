/*
 * Shows key type options as images and reports taps through onClick. The differ matches rows by
 * keyType and rebinds a row whenever its item is no longer equal to the old one. Each bind draws
 * the image and marks selection on both the image and the badge.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.databinding.KeyTypeItemBinding

class CustomizationKeyTypesAdapter(
    val onClick: (SimpleButtonTypeColor) -> Unit = {},
) : RecyclerView.Adapter<CustomizationKeyTypesAdapter.ViewHolder>() {

    private val diffUtil = object : DiffUtil.ItemCallback<SimpleButtonTypeColor>() {
        override fun areItemsTheSame(
            oldItem: SimpleButtonTypeColor, newItem: SimpleButtonTypeColor
        ): Boolean {
            return oldItem.keyType == newItem.keyType
        }

        override fun areContentsTheSame(
            oldItem: SimpleButtonTypeColor, newItem: SimpleButtonTypeColor
        ): Boolean {
            return oldItem == newItem
        }
    }

    val diff: AsyncListDiffer<SimpleButtonTypeColor> = AsyncListDiffer(this, diffUtil)

    class ViewHolder(val binding: KeyTypeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = diff.currentList.size

    fun submitList(list: List<SimpleButtonTypeColor>) {
        // The list is passed on as it is, and AsyncListDiffer ignores a second submit of the same
        // instance.
        diff.submitList(list)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Key type item
        val item = diff.currentList[position]

        // Binding
        holder.binding.apply {
            imageView.setImageResource(item.drawable)
            imageView.isSelected = item.isSelected
            // INVISIBLE rather than GONE keeps the badge's space, so selecting an item does not
            // resize its row.
            badgeView.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

            // The listener captures the item from this bind, and it stays current because any
            // change to the item rebinds the row.
            root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            KeyTypeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
