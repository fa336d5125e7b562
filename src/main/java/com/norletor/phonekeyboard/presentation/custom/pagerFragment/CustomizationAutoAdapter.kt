/*
 * Shows the auto components as a grid of tiles: a thumbnail, an overlay picked from the item's
 * state, and a progress indicator while the item downloads. The list and both callbacks are public
 * vars, so the owner can replace them after construction. Binding reads selectedIndex to decide
 * which tile gets the selected overlay. A click either selects a downloaded item or hands a
 * missing one to downloadCallback.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.BaseSelectableAdapter
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent
import com.norletor.phonekeyboard.databinding.ItemAutoBinding
import extensions.hide as hideView
import extensions.show as showView
import util.ColorParser

class CustomizationAutoAdapter(
    var autoComponents: List<AutoComponent> = emptyList(),
    var downloadCallback: (autoComponent: AutoComponent) -> Unit = {},
    var setCallback: (autoComponent: AutoComponent) -> Unit = {}
) :
    BaseSelectableAdapter<CustomizationAutoAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemAutoBinding) : RecyclerView.ViewHolder(binding.root)

    // Starts at 0, so the first item shows the selected overlay until another index is chosen.
    override var selectedIndex: Int = 0

    override fun getItemCount(): Int = autoComponents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auto, parent, false)
        // Binds the item views by hand and reports the first one that is missing
        var missingId = R.id.thumbnail
        val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.thumbnail)
        if (thumbnail != null) {
            missingId = R.id.overlay
            val overlay = ViewBindings.findChildViewById<ImageView>(view, R.id.overlay)
            if (overlay != null) {
                missingId = R.id.progress_circular
                val progressCircular =
                    ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_circular)
                if (progressCircular != null) {
                    // The binding is created only after all three lookups succeed, so a layout
                    // that lacks one of them fails here rather than later.
                    val binding = ItemAutoBinding.bind(view)
                    return ViewHolder(binding)
                }
            }
        }
        // missingId names the first lookup that came back null; for example, a found thumbnail
        // with no overlay reports R.id.overlay.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val autoComponent = autoComponents[position]
        val itemAutoBinding = holder.binding
        autoComponent.apply {
            Glide.with(itemAutoBinding.root.context).applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(thumbnail).into(itemAutoBinding.thumbnail)
            val selected = selectedIndex == position
            val downloadedView = itemAutoBinding.overlay
            val rootView = itemAutoBinding.root
            // Overlay precedence is selected, then locked, then empty, so a selected item that is
            // not downloaded still shows the selected image.
            if (selected) {
                Glide.with(rootView.context).applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                    .load(rootView.context.getDrawable(R.drawable.selected))
                    .into(downloadedView)
            } else if (!isDownloaded) {
                Glide.with(rootView.context).applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                    .load(rootView.context.getDrawable(R.drawable.lock))
                    .into(downloadedView)
            } else {
                // A transparent drawable is loaded rather than leaving the view alone, so a
                // recycled holder does not keep the lock or selected image of its previous item.
                Glide.with(rootView.context).applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                    .load(ColorDrawable(Color.TRANSPARENT))
                    .into(downloadedView)
            }
            // Both branches are set on every bind for the same reason: a recycled holder would
            // otherwise keep its old indicator state.
            if (isDownloading) {
                itemAutoBinding.progressCircular.showView()
            } else {
                itemAutoBinding.progressCircular.hideView()
            }
            // The listener captures this bind's position; inside apply, this is the AutoComponent.
            // A downloaded item updates selectedIndex itself before calling updateSelectedIndex,
            // while a missing item leaves the selection unchanged.
            rootView.setOnClickListener {
                if (isDownloaded) {
                    setCallback(this)
                    selectedIndex = position
                    updateSelectedIndex(position)
                } else {
                    downloadCallback(this)
                }
            }
        }
    }
}
