/*
 * Lists the survey options in an AsyncListDiffer seeded at construction, binding each row's icon
 * through Glide, its title and its selected state. A row click builds a copy of the list with only
 * that row selected and submits it. The differ compares it with the old list and rebinds the rows
 * that changed. selected reads the same current list, so after any click it holds exactly one
 * option.
 */
package com.norletor.phonekeyboard.presentation.survey

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.ImageTextCardBinding

class SurveyOneAdapter : RecyclerView.Adapter<SurveyOneAdapter.ViewHolder>() {

    private val diffUtil = object : DiffUtil.ItemCallback<SurveyOneModel>() {
        override fun areItemsTheSame(
            oldItem: SurveyOneModel,
            newItem: SurveyOneModel
        ): Boolean {
            // Equality covers isSelected, so a row whose selection flips counts as a different
            // item, and the diff reports it as removed and inserted rather than changed.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SurveyOneModel,
            newItem: SurveyOneModel
        ): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * The differ owns the list: every read here goes through currentList, which changes only once
     * a submitted list has been diffed.
     */
    private val differ = AsyncListDiffer(this, diffUtil)

    val selected get() = differ.currentList.filter { it.isSelected }

    init {
        differ.submitList(SurveyOneModel.getListItem())
    }

    inner class ViewHolder(val binding: ImageTextCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        with(holder.binding) {
            val model = differ.currentList[position]
            Glide.with(root.context)
                .load(model.drawableId)
                .into(imageView)
            textView.text = model.title

            val selected = model.isSelected
            imageView.isSelected = selected
            root.isSelected = selected
            textView.setTextColor(
                if (model.isSelected) {
                    root.context.resources.getColor(R.color.resUi02)
                } else {
                    root.context.resources.getColor(R.color.resUi07)
                }
            )
            root.setOnClickListener {

                // Single choice: only the clicked item stays selected
                val updatedList = differ.currentList.map {
                    // Data-class equality compares icon, title and flag; the four titles differ,
                    // so only the bound row matches.
                    if (it == model) {
                        it.copy(isSelected = true)
                    } else {
                        it.copy(isSelected = false)
                    }
                }

                differ.submitList(updatedList)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        ImageTextCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
