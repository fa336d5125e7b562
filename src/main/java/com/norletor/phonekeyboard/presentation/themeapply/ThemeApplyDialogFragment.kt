/*
 * Shows a preview dialog for a theme item and hands a tap back to the caller. The companion show()
 * builds the instance, stores the model and both callbacks on it, and shows it in the given
 * fragment's child fragment manager. setupView() then logs an event, loads an ad, makes the whole
 * layout the click target and picks a bind method by the model's runtime type. Each bind method
 * loads a square preview with Glide at half the screen width, and the Giphy and Pexels paths also
 * toggle an overlay by load outcome. onResume sizes the window, and onDismiss relays dismissal to
 * the stored callback.
 */
package com.norletor.phonekeyboard.presentation.themeapply

import app.analytics.Analytics
import ui.base.BaseBindingDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.databinding.DialogThemePreviewBinding
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import extensions.showSafely as showDialog
import util.ColorParser
import com.norletor.phonekeyboard.presentation.theme.adapter.toImageSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import extensions.hide
import extensions.show
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment

class ThemeApplyDialogFragment : BaseBindingDialog<DialogThemePreviewBinding>() {

    /**
     * Only KeyboardModel, GiphyModel and PexelsModel are bound in setupView; null or any other
     * type leaves the preview and label as the layout defines them.
     */
    var model: Any? = null
    var onClick: () -> Unit = { }
    var onDismiss: () -> Unit = { }

    companion object {
        fun show(fragment: Fragment, model: Any, onDismiss: () -> Unit = { }, onClick: () -> Unit) {
            val dialogFragment = ThemeApplyDialogFragment()
            dialogFragment.onClick = onClick
            dialogFragment.model = model
            dialogFragment.onDismiss = onDismiss
            // The tag is the companion's class name, so every instance shown this way uses the
            // same tag.
            dialogFragment.showDialog(fragment.childFragmentManager, Companion::class.java.name)
        }
    }

    override val inflate: (LayoutInflater) -> DialogThemePreviewBinding
        get() = DialogThemePreviewBinding::inflate

    // The model and callbacks live only in the instance that show() built, so a dialog the system
    // recreates closes.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // On an instance the system recreated, this is the default empty lambda, because callbacks
        // are never restored.
        onDismiss.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the width is reapplied whenever the dialog returns; for a 1080
        // px wide screen, 1080 * 0.9 = 972.0, giving 972 px.
        val params = dialog!!.window!!.attributes
        val divider = 0.9
        val width = resources.displayMetrics.widthPixels * divider
        params.width = width.toInt()
        dialog!!.window?.let {
            it.attributes = params
            it.setBackgroundDrawableResource(R.drawable.background_white_white_round_radius_16)
        }
    }

    override fun setupView() {
        super.setupView()
        Analytics.logEvent("scPopThemeApply")
        binding.run {
            if (activity != null) {
                // The ad is only requested while the fragment is attached to an activity.
                adView.loadAd()
            }

            // Log the click; once the callback fires, run the click action and close the dialog
            View.OnClickListener {
                // The caller's action runs before the dismissal, so the stored onDismiss callback
                // follows onClick.
                Analytics.logEvent("scPopThemeApply_Download_Click") {
                    onClick()
                    try {
                        // Any exception from dismissing is printed and swallowed; the action has
                        // already run by then.
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.apply {
                layout.setOnClickListener(this)
            }

            // Explicit casts are needed because model is a mutable var, which Kotlin will not
            // smart cast.
            when (model) {
                is KeyboardModel -> {
                    bindModel(model as KeyboardModel)
                }
                is GiphyModel -> {
                    bindGiphyModel(model as GiphyModel)
                }
                is PexelsModel -> {
                    bindPexelsModel(model as PexelsModel)
                }
            }
        }
    }

    fun bindModel(model: KeyboardModel) {
        binding.run {
            // When no preview URL is returned, no image is loaded and only the label below is set.
            KeyboardMediaUtils.getPreviewUrl(model, false)?.let { url ->
                val requestManager = Glide.with(this@ThemeApplyDialogFragment)
                // These defaults are set on the request manager, so they apply to the request
                // built from it next.
                requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                // The decode size is a square of half the system screen width, e.g. 1080 px gives
                // 540 x 540; ic_image loads as a thumbnail while the real image arrives.
                requestManager.load(url.toImageSource(false))
                        .override(Resources.getSystem().displayMetrics.widthPixels / 2, Resources.getSystem().displayMetrics.widthPixels / 2)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(Glide.with(this@ThemeApplyDialogFragment).load(R.drawable.ic_image))
                        .centerCrop()
                        .into(ivPreview)
            }
            // The label reads "use" when the model's file is already present and "try now"
            // otherwise.
            if (KeyboardMediaUtils.modelFileExists(model)) {
                tvLabel.text = MainApplication.appEnvironment.getString(R.string.use)
            } else {
                tvLabel.text = MainApplication.appEnvironment.getString(R.string.try_now)
            }
        }
    }

    fun bindGiphyModel(model: GiphyModel) {
        val url = model.preview
        // With a null preview, nothing is loaded and the overlay keeps its current visibility.
        if (url != null) {
            binding.ivPreview.let {
                val requestManager = Glide.with(this@ThemeApplyDialogFragment)
                requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                requestManager.load(url)
                        .override(Resources.getSystem().displayMetrics.widthPixels / 2, Resources.getSystem().displayMetrics.widthPixels / 2)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(Glide.with(this@ThemeApplyDialogFragment).load(R.drawable.ic_image))
                        .centerCrop()
                        .dontAnimate()
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                // The overlay is hidden when loading fails; returning false leaves
                                // Glide's own failure handling in place.
                                binding.ivBlankKeyboard.hide()
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                // The overlay is shown only once the image is ready; returning
                                // false lets Glide still put the drawable into ivPreview.
                                binding.ivBlankKeyboard.show()
                                return false
                            }

                        })
                        .into(it)
            }
        }
    }

    fun bindPexelsModel(model: PexelsModel) {
        // Inside run, this is the landscape source value, and it is what gets passed to load
        // below.
        model.src.landscape.run {
            binding.ivPreview.let {
                val requestManager = Glide.with(this@ThemeApplyDialogFragment)
                requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                requestManager.load(this)
                        .override(Resources.getSystem().displayMetrics.widthPixels / 2, Resources.getSystem().displayMetrics.widthPixels / 2)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(Glide.with(this@ThemeApplyDialogFragment).load(R.drawable.ic_image))
                        .centerCrop()
                        .dontAnimate()
                        .listener(object : RequestListener<Drawable> {
                            // Same failure handling as the Giphy path: hide the overlay and let
                            // Glide continue.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                binding.ivBlankKeyboard.hide()
                                return false
                            }

                            // Same success handling as the Giphy path: show the overlay and let
                            // Glide set the image.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                binding.ivBlankKeyboard.show()
                                return false
                            }

                        })
                        .into(it)
            }
        }
    }
}
