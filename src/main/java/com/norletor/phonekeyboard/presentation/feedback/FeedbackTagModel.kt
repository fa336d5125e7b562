/*
 * Holds one feedback tag and whether it is selected, plus a DiffUtil callback that lets a list
 * adapter match items by tag text and redraw them when the selection flag changes.
 */
package com.norletor.phonekeyboard.presentation.feedback

import androidx.recyclerview.widget.DiffUtil

data class FeedbackTagModel(
    val tag: String,
    var isSelected: Boolean = false
) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<FeedbackTagModel>() {
            override fun areItemsTheSame(oldItem: FeedbackTagModel, newItem: FeedbackTagModel): Boolean {
                // Tag text is the identity, so two tags with the same text count as one item.
                return oldItem.tag == newItem.tag
            }

            override fun areContentsTheSame(oldItem: FeedbackTagModel, newItem: FeedbackTagModel): Boolean {
                // Data-class equality compares both tag and isSelected, so flipping selection
                // marks the item changed.
                return oldItem == newItem
            }
        }
    }
}
