/*
 * Shows image folders in a RecyclerView, one row per folder with its name, its path and a Glide
 * thumbnail. setData swaps in a new list and redraws every row. A tap sends the row position and
 * folder name to the optional callback, with an empty name when the folder's name is null.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.norletor.phonekeyboard.data.customization.AlbumImage

import com.norletor.phonekeyboard.databinding.FolderItemBinding

class FolderAdapter(val onItemClick: ((position: Int, folderName: String) -> Unit)? = null) : RecyclerView.Adapter<FolderViewHolder>() {
    private var folders = listOf<AlbumImage>()
    override fun getItemCount(): Int = folders.size

    fun setData(folders: List<AlbumImage>) {
        this@FolderAdapter.folders = folders
        // Every visible row is bound again, so each click listener picks up its position in the
        // new list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(position, folders[position].name ?: "")
        }
        holder.binding.apply {
            nameText.text = folders[position].name
            pathText.text = folders[position].path
            // Folder thumbnail: the first image it contains, or an empty path
            val firstImageOfFolder = folders[position].localImages?.firstOrNull()?.path ?: ""
            Glide.with(root.context).load(firstImageOfFolder).into(imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(FolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
