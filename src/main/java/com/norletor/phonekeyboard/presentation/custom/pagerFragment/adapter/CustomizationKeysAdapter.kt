/*
 * Shows one selectable shape preview for each SimpleButtonType entry in a RecyclerView.
 * onCreateViewHolder inflates the item layout and wraps its two image views in a DualImageBinding.
 * onBindViewHolder picks the preview drawable and sets the background tint by comparing the
 * position with selectedIndex. A tap passes the position to updateSelectedIndex and then gives the
 * tapped type to callback.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.custom.SimpleButtonType
import app.binding.DualImageBinding
import extensions.hide
import extensions.show

class CustomizationKeysAdapter(
    val callback: (SimpleButtonType) -> Unit = {},
) : BaseSelectableAdapter<CustomizationKeysAdapter.ViewHolder>() {
    // All enum entries in declaration order, so adapter position 0 is the first declared type.
    val keys = SimpleButtonType.entries.toTypedArray()
    // When false, the check mark stays hidden even for the selected item, but the selected tint is
    // still applied.
    var isShowSelected = true
    // -1 matches no position, so every item gets the unselected tint and no check mark.
    override var selectedIndex: Int = -1

    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = keys[position]
        val binding = holder.binding

        val resources = MainApplication.appEnvironment.resources
        // Preview drawable for each button shape
        val drawableRes =
            when (item) {
                SimpleButtonType.SIMPLE -> 2131165845
                SimpleButtonType.SMALL_CORNER -> 2131165846
                SimpleButtonType.CORNER -> 2131165842
                SimpleButtonType.ROUNDED_CORNER -> 2131165844
                SimpleButtonType.OVAL -> 2131165843
            }
        binding.firstImage.setImageDrawable(resources.getDrawable(drawableRes, null))
        // The two opaque tints differ only by whether this row's position equals selectedIndex.
        binding.firstImage.backgroundTintList =
            if (selectedIndex == position) {
                ColorStateList.valueOf(0xffb98fff.toInt())
            } else {
                ColorStateList.valueOf(0xffd9e1e9.toInt())
            }

         if (selectedIndex == position && isShowSelected) {
             binding.ivSelected.show()
        } else {
             binding.ivSelected.hide()
        }

        binding.rootView.setOnClickListener {
            updateSelectedIndex(position)
            callback(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_customization_button, parent, false)
        // missingId tracks the view currently being looked up, so the exception below names
        // whichever view was missing first.
        var missingId = 2131296822
        val firstImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131296822)
        if (firstImage != null) {
            missingId = 2131296834
            val ivSelected = ViewBindings.findChildViewById<ImageView>(itemView, 2131296834)
            if (ivSelected != null) {
                // Both views were found, so the root is cast to ConstraintLayout; any other root
                // type would throw ClassCastException.
                val viewHolder = ViewHolder(DualImageBinding(itemView as ConstraintLayout, firstImage, ivSelected))

                return viewHolder
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    inner class ViewHolder(
        val binding: DualImageBinding,
    ) :
        RecyclerView.ViewHolder(binding.rootView)
}
