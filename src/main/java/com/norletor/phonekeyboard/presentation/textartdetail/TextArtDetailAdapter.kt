/*
 * Lists text art strings one per row, each in the root view of a TextOnlyBinding. Reassigning
 * texts does not notify the adapter, so the caller must trigger the refresh. Apart from the row
 * layout it inflates, it matches KaomojiDetailAdapter.
 */
package com.norletor.phonekeyboard.presentation.textartdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.databinding.TextOnlyBinding

class TextArtDetailAdapter(var texts: List<String> = listOf()) :
    RecyclerView.Adapter<TextArtDetailAdapter.ViewHolder>() {

    override fun getItemCount(): Int = texts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row's root view is the text view itself, so binding sets only its text and there is
        // no click handling.
        holder.binding.root.text = texts[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =

        ViewHolder(
            TextOnlyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(val binding: TextOnlyBinding) :
        RecyclerView.ViewHolder(binding.root)
}
