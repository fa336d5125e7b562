/*
 * Shows each string in texts as one row, writing it straight into the root view of
 * TextViewBinding. texts is a plain var, so assigning it does not notify the adapter. The caller
 * must call a notify method after replacing the list.
 */
package com.norletor.phonekeyboard.presentation.textartdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.databinding.TextViewBinding

class KaomojiDetailAdapter(var texts: List<String> = listOf()) :
    RecyclerView.Adapter<KaomojiDetailAdapter.ViewHolder>() {

    override fun getItemCount(): Int = texts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only passes a position in 0 until getItemCount(), so indexing stays in
        // range as long as texts is not swapped without a notify.
        holder.binding.root.text = texts[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =

        ViewHolder(
            TextViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(val binding: TextViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
