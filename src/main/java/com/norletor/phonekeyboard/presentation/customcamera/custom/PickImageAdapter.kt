/*
 * Shows image paths in a RecyclerView, loads each one into its row with Glide, and sends the
 * tapped path to an optional callback. setData hands the list to an AsyncListDiffer, which
 * compares the old and new lists in the background and then tells this adapter which rows changed.
 * For that reason getItemCount and binding read diff.currentList rather than any list passed in.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.norletor.phonekeyboard.databinding.ImageOnlyBinding

class PickImageAdapter(val onItemClick: ((String) -> Unit)? = null) : RecyclerView.Adapter<PickImageViewHolder>() {
    /**
     * Paths are compared as whole strings, so two entries with the same path count as the same
     * item with the same contents.
     */
    var diffUtil: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * The differ is tied to this adapter and sends its insert, remove and move updates straight to
     * it.
     */
    val diff = AsyncListDiffer(this, diffUtil)

    override fun getItemCount(): Int = diff.currentList.size

    fun setData(list: List<String>) {
        diff.submitList(list)

    }

    override fun onBindViewHolder(holder: PickImageViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            // The position is read at tap time; taps on a holder with no position, or past a
            // list that has since shrunk, are skipped.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION && diff.currentList.size > current)
                onItemClick?.invoke(diff.currentList[current])
        }
        holder.binding.apply {
            // Skips loading when the bound position is past the list the differ holds now.
            if (diff.currentList.size > position)
                Glide.with(imageView.context).load(diff.currentList[position]).into(imageView)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickImageViewHolder {
        return PickImageViewHolder(ImageOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
