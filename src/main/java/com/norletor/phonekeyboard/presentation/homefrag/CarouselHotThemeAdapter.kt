/*
 * Feeds a RecyclerView a seemingly endless strip of keyboard theme previews by mapping each
 * adapter position onto the models list with a modulo. onCreateViewHolder inflates the item layout
 * and wraps its root and image view in an ImageLayoutBinding. onBindViewHolder picks the model for
 * the position, loads its preview image with Glide and routes clicks to onClick with that model.
 */
package com.norletor.phonekeyboard.presentation.homefrag

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import util.ColorParser
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import app.binding.ImageLayoutBinding
import com.norletor.phonekeyboard.presentation.theme.adapter.toImageSource

class CarouselHotThemeAdapter(
    var models: List<KeyboardModel> = listOf(),
    var onClick: (KeyboardModel) -> Unit = {}
) : RecyclerView.Adapter<CarouselHotThemeAdapter.ViewHolder>() {
    // Effectively endless list; positions wrap around the models
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_section_limit_top, parent, false)
        // If the image view is absent from the inflated layout, creation fails at once with an
        // exception naming the missing resource.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
            )
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val binding = ImageLayoutBinding(view as ConstraintLayout, imageView)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With an empty list the modulo below would divide by zero, so binding stops and the
        // holder keeps whatever it showed before.
        if (models.isEmpty())
            return
        // Example: with 3 models, position 7 gives 7 % 3 = 1, so the second model is shown.
        val data = models[position % models.size]
        val carouselHotThemeItemBinding = holder.binding
        // A null link skips the image load, but the click listener below is still set.
        val link = KeyboardMediaUtils.getPreviewUrl(data, false)
        if (link != null) {
            try {
                // Requests a square image, screen width by screen width, and shows the default
                // grid drawable as a thumbnail until it loads; errors while building the request
                // are printed and ignored.
                Glide.with(carouselHotThemeItemBinding.root)
                    .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                    .load(link.toImageSource(false))
                    .override(
                        MainApplication.getContext().resources.displayMetrics.widthPixels,
                        MainApplication.getContext().resources.displayMetrics.widthPixels
                    )
                    .thumbnail(
                        Glide.with(carouselHotThemeItemBinding.root)
                            .load(R.drawable.background_grid_item_default)
                    )
                    .into(carouselHotThemeItemBinding.imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A new listener is set on every bind, so a recycled holder always reports the model it
        // currently shows.
        carouselHotThemeItemBinding.root.setOnClickListener {
            onClick(data)
        }
    }

    inner class ViewHolder(
        val binding: ImageLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
