/*
 * Binds a Pexels photo to the theme preview screen. setupObserver asks the fragment's view model
 * to load Pexels data and shows a photographer credit whenever the fragment is resumed. setupView
 * makes the credit open the photo's page and loads the landscape image into ivPexels with Glide.
 * All view changes go through the fragment's nullable binding, so nothing happens to views while
 * it is null.
 */
package com.norletor.phonekeyboard.presentation.themepreview

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ColorParser

class ThemePreviewBindPexels(val model: PexelsModel) : ThemePreviewBind(model)  {

    override fun setupObserver(fragment: ThemePreviewFragment) {
        fragment.viewModel.loadPexels()

        // The block runs again each time the fragment reaches RESUMED and is cancelled when it
        // drops below that state.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // Nothing in the app turns the photographer credit off, so it is always shown.
                fragment.binding?.photoCredit?.visibility = View.VISIBLE
                fragment.binding?.photoCredit?.text = "Photo by ${model.photographer} on Pexels"
            }
        }
    }

    override fun setupView(fragment: ThemePreviewFragment) {
        val binding = fragment.binding
        binding?.apply {
            // Opens the photo's Pexels page
            photoCredit.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(this@ThemePreviewBindPexels.model.url)
                fragment.startActivity(intent)
            }
            // Kept hidden until Glide delivers the photo; a failed load leaves it hidden.
            ivBlankKeyboard.hide()
            Glide.with(fragment.requireContext())
                    .setDefaultRequestOptions(ColorParser.defaultRequestOptions())
                    .load(this@ThemePreviewBindPexels.model.src.landscape)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(Glide.with(fragment.requireContext()).load(R.drawable.bg_button))
                    .centerCrop()
                    .dontAnimate()
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            ivBlankKeyboard.hide()
                            // Returning false lets Glide carry on with its default failure
                            // handling for the target.
                            return false
                        }

                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean {
                            ivBlankKeyboard.show()
                            // Returning false lets Glide put the drawable into ivPexels itself.
                            return false
                        }
                    })
                    .into(ivPexels)
        }
    }

}
