/*
 * Lists text-art categories, one row per category, showing the first text image of each and
 * passing the tapped category to onClick. onCreateViewHolder inflates the row layout and finds its
 * textView child, and onBindViewHolder fills that single view.
 */
package com.norletor.phonekeyboard.presentation.recommended

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import app.binding.LinearTextBinding

class RecommendedTextArtAdapter(
    categories: List<ImageTextCategories> = listOf(),
    var onClick: (ImageTextCategories) -> Unit = { _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categories = categories

    override fun getItemCount(): Int {
        return categories.size
    }
    inner class ViewHolder(val binding: LinearTextBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.linear_text, parent, false)
        /**
         * Looks up the child by ID and fails at once, giving its resource name, if the layout
         * lacks it.
         */
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textView))
        val holder = ViewHolder(LinearTextBinding(view as LinearLayout, textView))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ViewHolder instances.
            val binding = (holder as ViewHolder).binding
            val item = categories[position]

            // first() throws NoSuchElementException for a category with no text images.
            binding.textView.text = item.textImages.first()

            binding.rootView.setOnClickListener { onClick(item) }
    }
}
