/*
 * Renders downloadable customization items and reports taps through callback. Lists go through an
 * AsyncListDiffer, which matches items by item.name and rebinds a row only when its downloading,
 * selected or downloaded flag changes. Each bind sets the preview or the spinner, the row
 * background and a status icon from those three flags. A tap calls callback and then rebinds the
 * tapped row.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.databinding.ItemCustomizationDownloadBinding
import extensions.hide as hideView
import extensions.show as showView

class CustomizationDownloadAdapter(
    val callback: (ItemComponentLocal) -> Unit = {},
) : RecyclerView.Adapter<CustomizationDownloadAdapter.ViewHolder>() {

    private val diffUtil = object : DiffUtil.ItemCallback<ItemComponentLocal>() {
        override fun areItemsTheSame(
            oldItem: ItemComponentLocal, newItem: ItemComponentLocal
        ): Boolean {
            // Items that share a name count as the same row, so duplicate names in one list are
            // matched as one item by the diff.
            return oldItem.item.name == newItem.item.name
        }

        override fun areContentsTheSame(
            oldItem: ItemComponentLocal, newItem: ItemComponentLocal
        ): Boolean {
            // Only these three flags count as content; an item with the same name and the same
            // flags keeps its old binding even if its other fields differ.
            return oldItem.isDownloading == newItem.isDownloading && oldItem.isSelected == newItem.isSelected && oldItem.isDownloaded == newItem.isDownloaded
        }
    }

    private val diff: AsyncListDiffer<ItemComponentLocal> = AsyncListDiffer(this, diffUtil)

    inner class ViewHolder(val binding: ItemCustomizationDownloadBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = diff.currentList.size

    fun submitList(list: List<ItemComponentLocal>) {
        // toList() makes a new list instance, because AsyncListDiffer ignores a submit of the
        // exact instance it already holds; without the copy, resubmitting a mutated list would not
        // refresh the rows.
        diff.submitList(list.toList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Customization item
        val item = diff.currentList[position]

        // Binding
        holder.binding.apply {
            // Load image
            item.loadGilde(root.context).into(previewImage)

            // Is downloading
            val downloading = item.isDownloading
            if (downloading) {
                previewImage.hideView()
                progressCircular.showView()
            } else {
                previewImage.showView()
                progressCircular.hideView()
            }

            // Selected status
            if (!item.isSelected) {
                // The drawables are loaded from the application context with no theme.
                root.background =
                    MainApplication.getContext().resources.getDrawable(R.drawable.bg_icon, null)
            } else {
                root.background =
                    MainApplication.getContext().resources.getDrawable(R.drawable.bg_icon_selected, null)
            }

            // Cloud icon & Selected status icon
            statusIcon.apply {
                // Selection takes priority over download state: selected and not downloaded shows
                // the tick, not selected and not downloaded shows the cloud, and not selected but
                // downloaded shows no icon.
                if (item.isSelected) {
                    setImageResource(R.drawable.tick_icon)
                } else if (!item.isDownloaded) {
                    setImageResource(R.drawable.cloud_dowload_icon)
                } else {
                    setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }

            root.setOnClickListener {
                callback(item)
                // Rebinds this row from the current list right after the callback. Position is read
                // from the holder at click time.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(currentPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCustomizationDownloadBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
