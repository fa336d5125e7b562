/*
 * Lists the strings of one kaomoji category, one row per string, for the nested list inside each
 * KaomojiAdapter category row; an empty list shows no rows.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.databinding.KaomojiContentBinding

class KaomojiContentAdapter (val strings: List<String> = emptyList()) :
    RecyclerView.Adapter<KaomojiContentAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: KaomojiContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return strings.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The inflated layout's root takes the text itself, so each row shows just the string at
        // its position.
        holder.binding.run { root.text = strings[position] }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            KaomojiContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
