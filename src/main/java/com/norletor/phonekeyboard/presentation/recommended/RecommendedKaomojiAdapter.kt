/*
 * Shows each kaomoji category as one RecyclerView row. onCreateViewHolder inflates a LinearLayout
 * row, and onBindViewHolder refills it with text views for the category's first kaomojis and sends
 * a tap on the row to onClick with that category.
 */
package com.norletor.phonekeyboard.presentation.recommended

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import app.binding.LinearBinding
import com.norletor.phonekeyboard.databinding.TextViewBinding
import extensions.dpToPx

class RecommendedKaomojiAdapter(categories: List<ImageTextCategories> = listOf(),
                                var onClick :(ImageTextCategories)->Unit ) : RecyclerView.Adapter<RecommendedKaomojiAdapter.ViewHolder>() {

    /**
     * Reassigning this list does not by itself refresh rows already on screen; the new contents
     * appear only when the RecyclerView rebinds.
     */
    var categories = categories

    inner class ViewHolder(val binding: LinearBinding): RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.linear_root, parent, false) //inflate row recyclerview
            ?: throw NullPointerException("rootView")
        val binding = LinearBinding(rootView as LinearLayout)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = categories.count()

    override fun onBindViewHolder(holder: ViewHolder,position: Int) {
        val binding = holder.binding
        val kaomoji = categories[position]
        // Rows are recycled, so the old previews are cleared first; otherwise a reused row would
        // keep the previous category's texts.
        binding.rootView.removeAllViews()

        // only the first three kaomojis of a category are previewed
        val kaomojiSlice = kaomoji.textImages.take(3)

        kaomojiSlice.forEach { kaomoji ->
            val view =  TextViewBinding.inflate(LayoutInflater.from(binding.rootView.context),
                binding.rootView, false).root
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(2f.dpToPx(),0,2f.dpToPx(),0)
            view.layoutParams = layoutParams

            // The textSize setter takes sp, so on a device with scaledDensity 3 this gives 10.8
            // sp.
            view.textSize = MainApplication.appEnvironment.resources.displayMetrics.scaledDensity*3.6f
            view.text = kaomoji
            binding.rootView.addView(view)
        }


        // Here kaomoji is the category, since the loop parameter of the same name shadows it only
        // inside forEach.
        binding.rootView.setOnClickListener { onClick(kaomoji) }
    }
}
