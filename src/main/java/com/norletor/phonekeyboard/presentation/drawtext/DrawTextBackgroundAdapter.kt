/*
 * Shows background choices in a RecyclerView. Each image tile loads its URL and reports it when
 * tapped, and a gallery-type tile calls onClicKGallery instead. Lists come in through submitList
 * to an AsyncListDiffer, which diffs them off the main thread and then supplies currentList for
 * counting and binding. Every row uses one layout; the item type only picks the visible views, the
 * card stroke and the click callback.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import app.analytics.Analytics
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DrawTextBackgroundItemBinding
import extensions.dpToPx
import extensions.hide
import extensions.show
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class DrawTextBackgroundAdapter(
    val onClicKGallery: () -> Unit = {},
    val onClickUrl: (String) -> Unit = {}
) : RecyclerView.Adapter<DrawTextBackgroundAdapter.ViewHolder>() {

    // Items match by url, so two entries whose url is null, such as gallery entries, count as the
    // same item; contents compare by data-class equality of name, url and type.
    private val diffUtil = object : DiffUtil.ItemCallback<DrawTextBackgroundModel>() {
        override fun areItemsTheSame(
            oldItem: DrawTextBackgroundModel,
            newItem: DrawTextBackgroundModel
        ): Boolean {
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(
            oldItem: DrawTextBackgroundModel,
            newItem: DrawTextBackgroundModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    // diffUtil must already be set here, since property initializers run top to bottom.
    val diff = AsyncListDiffer(this, diffUtil)

    override fun getItemCount(): Int = diff.currentList.size

    // onCreateViewHolder inflates the same layout for any type, so this only keeps gallery and
    // image holders in separate recycling pools.
    override fun getItemViewType(position: Int): Int = diff.currentList[position].type

    // The list appears once the background diff finishes; AsyncListDiffer ignores a resubmit of
    // the very same list instance.
    fun submitList(list: List<DrawTextBackgroundModel>) {
        diff.submitList(list)
    }

    class ViewHolder(val binding: DrawTextBackgroundItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            DrawTextBackgroundItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.draw_text_background_item, parent, false)
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ): Unit = holder.binding.run {
        val item = diff.currentList[position]
        // Both branches set stroke, visibility and click listener, because holders are recycled;
        // leaving one out would carry the previous item's state into this row.
        if (item.type == DrawTextBackgroundModel.TYPE_GALLERY) {
            // A one-dp outline marks the gallery tile; image tiles reset it to zero.
            card.strokeWidth = 1f.dpToPx()
            ivGallery.show()
            tvGallery.show()
            ivBackground.hide()
            root.setOnClickListener {
                onClicKGallery()
            }
        } else {
            card.strokeWidth = 0
            ivBackground.show()
            ivGallery.hide()
            tvGallery.hide()
            root.setOnClickListener {
                // Reports the click with the image name, then hands the URL on
                Analytics.logEvent("scFont_Quote_Color_CLICK", null, params = {
                    item.name?.let { name -> param("imageName", name) }
                }) {
                    // A null url is passed on as an empty string.
                    onClickUrl(item.url ?: "")
                }
            }
            // Exceptions thrown while starting the load are printed and not rethrown, so binding
            // goes on without an image.
            try {
                Glide.with(root.context).load(item.url).into(ivBackground)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
