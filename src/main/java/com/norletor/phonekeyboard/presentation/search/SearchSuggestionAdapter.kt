/*
 * Shows search suggestions as RecyclerView rows, each holding a Glide-loaded image and a title.
 * Callers submit lists to diff, which compares them in the background and updates the adapter.
 * Item counting and binding both read diff's current list. A tap passes the item's theme
 * thumbnail, then its space-joined search query, to the two callbacks.
 */
package com.norletor.phonekeyboard.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.search.SearchSuggestionMap


import util.ColorParser

class SearchSuggestionAdapter(var onClickTheme: (String) -> Unit = {}, var onClick: (String) -> Unit = {}) : RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemSearchSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

    private val diffUtil = object : DiffUtil.ItemCallback<SearchSuggestionMap>() {
        override fun areItemsTheSame(oldItem: SearchSuggestionMap, newItem: SearchSuggestionMap): Boolean {
            // Rows match by title alone, so two suggestions sharing a title are treated as one row
            // whose contents changed.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: SearchSuggestionMap, newItem: SearchSuggestionMap): Boolean {
            // Compares with equals; a false result makes the row rebind.
            return oldItem == newItem
        }
    }
    val diff = AsyncListDiffer(this, diffUtil)
    override fun getItemCount(): Int = diff.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding
        val item = diff.currentList[i]
        binding.title.text = item.title
        Glide.with(binding.root.context)
            .load(item.url)
            .apply(ColorParser.defaultRequestOptions())
            .into(binding.image)
        // The listener is set again on every bind, so it captures this row's current item rather
        // than one from a recycled holder.
        binding.root.setOnClickListener{
            onClickTheme(item.themeThumbnail)
            // Joins the query words with spaces, e.g. ["red", "cars"] becomes "red cars".
            onClick(item.searchQuery.joinToString(" ") { it })
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
        // Verifies the required child views, reporting the first one that is missing
        var missingId = 2131296552
        // The card is only checked for presence; the binding takes just the root, image and title.
        if (view.findViewById<CardView>(2131296552) != null) {
            missingId = 2131296851
            val image = view.findViewById<ImageView>(2131296851)
            if (image != null) {
                missingId = 2131297569
                val title = view.findViewById<TextView>(2131297569)
                if (title != null) {
                    val layout = view as ConstraintLayout
                    return ViewHolder(ItemSearchSuggestionBinding(layout, image, title))
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the ID of the first view
        // that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
