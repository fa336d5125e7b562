/*
 * Adapts a mixed list of search results (ads, keyboard themes, Giphy gifs and Pexels photos) into
 * RecyclerView rows. getItemViewType picks a view type from the runtime type of each item's data,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder sends each
 * item to the bind method for its type. Ad rows collect a flow of ad views in the supplied scope.
 * Those jobs are kept per holder in adJobs and cancelled on rebind or recycle. Taps on content
 * rows are passed to the three click callbacks.
 */
package com.norletor.phonekeyboard.presentation.search

import ui.base.AdViewHolder
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import extensions.hide
import extensions.show
import util.ColorParser
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade as defaultTransition
import com.norletor.phonekeyboard.presentation.theme.adapter.toImageSource as toImageUrl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.presentation.theme.adapter.GiphyViewHolder
import com.norletor.phonekeyboard.presentation.theme.adapter.ViewHolder
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils

import app.binding.CardThemeBinding
import app.binding.SimpleRootBinding
import app.binding.ThemeDetailBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchThemeAdapter(
    var model: List<AdModel2<Any?>>,
    var onClickGiphy: (GiphyModel) -> Unit,
    var onClickPexels: (PexelsModel) -> Unit,
    var onClickKeyboard: (KeyboardModel) -> Unit,
    var scope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps each ad holder to the coroutine that feeds it ad views. Without it, a rebound or
     * recycled holder could keep receiving views from an older item's flow.
     */
    private val adJobs = mutableMapOf<RecyclerView.ViewHolder, Job>()

    /**
     * View type ids. The first two reuse AdModel's values, and TYPE_OTHERS covers every non-null
     * item that is not a KeyboardModel.
     */
    companion object{
        val TYPE_AD = AdModel.TYPE_AD
        val TYPE_DATA  = AdModel.TYPE_DATA
        const val TYPE_OTHERS = 3
    }

    override fun getItemCount(): Int {
        return model.size
    }

    /**
     * A null payload marks an ad slot. Example: a GiphyModel or PexelsModel item returns
     * TYPE_OTHERS and so later gets a CardThemeBinding inside a GiphyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val data = model[position].data
        if (data == null) return TYPE_AD
        if (data is KeyboardModel){
            return TYPE_DATA
        }
        return TYPE_OTHERS
    }


    /**
     * The casts rely on getItemViewType having produced a holder that matches the data type at the
     * same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = model[position].data
        if (data != null){
            if (data is PexelsModel) bindUnsplash(data, holder as GiphyViewHolder)
            else if (data is GiphyModel) bindGiphy(data, holder)
            else if (data is KeyboardModel) bindKeyboardModel(holder as com.norletor.phonekeyboard.presentation.theme.adapter.ViewHolder, data)
        }else{
            val binding = (holder as AdViewHolder).binding
            // Runs on the main thread since views are moved here. The ad view is detached from any
            // previous parent first because addView throws if a view already has one. Each bind
            // replaces the collector started by this holder's previous bind.
            adJobs.remove(holder)?.cancel()
            // collectLatest means adCallback is a flow. If it is null, the launched job ends at
            // once and the container keeps whatever it already holds.
            val adViewFn = model[position].adCallback
            adJobs[holder] = scope.launch(Dispatchers.Main){
                // Moves each emitted ad view into this holder's container
                adViewFn?.collectLatest { adView ->
                    if (adView != null){
                        (adView.parent as? ViewGroup)?.removeAllViews()
                        (holder as AdViewHolder).binding.rootLayout.removeAllViews()
                        (holder as AdViewHolder).binding.rootLayout.addView(adView)
                    }
                }
            }
        }
    }

    /**
     * Wires the tap to onClickKeyboard, loads the preview, then sets the selected mark, the title
     * and the download icon from the model's state.
     */
    private fun bindKeyboardModel(
        holder: ViewHolder,
        model: KeyboardModel
    ){
        holder.binding.rootView.setOnClickListener {
            onClickKeyboard.invoke(model)
        }

        // No preview URL means no image request is made for this row.
        KeyboardMediaUtils.getPreviewUrl(model, false)?.let { url ->
            // Unwrap to the hosting Activity so Glide binds to its lifecycle
            var context: Context = holder.binding.rootView.context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }

            // Decodes at a square half the screen width; on a 1080 px wide screen that is 540x540.
            // The placeholder drawable serves as the thumbnail while the real image loads.
            Glide.with(context)
                .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(url.toImageUrl(false))
                .override(
                    Resources.getSystem().displayMetrics.widthPixels / 2,
                    Resources.getSystem().displayMetrics.widthPixels / 2
                )
                .transition(defaultTransition())
                .thumbnail(Glide.with(context).load(R.drawable.bg_broken_image_placeholder))
                .centerCrop()
                .into(holder.binding.thumbnailView)
        }

        // Compares against the model the keyboard service reports as current, so only that theme
        // shows the selected mark.
        val selectedKeyboardModel = KeyboardIMEV2.currentModel().id
        if (selectedKeyboardModel == model.id) holder.binding.ivSelected.show() else holder.binding.ivSelected.hide()
        // Custom models show no title. Others use displayedName, or fall back to name when
        // displayedName is null or empty.
        if (!model.isCustom()){
            if (model.displayedName.isNullOrEmpty()) holder.binding.tvTitle.text = model.name
            else holder.binding.tvTitle.text = model.displayedName
            holder.binding.tvTitle.show()
            holder.binding.llTitl.show()
        }else{
            holder.binding.tvTitle.hide()
            holder.binding.llTitl.hide()
        }

        // The download icon is shown only while KeyboardMediaUtils reports no local file for the
        // model.
        if (KeyboardMediaUtils.modelFileExists(model)){
            holder.binding.ivDownload.hide()
        }else{
            holder.binding.ivDownload.show()
        }
    }

    /**
     * The holder is cast to GiphyViewHolder in both branches, matching the TYPE_OTHERS holder.
     */
    private fun bindGiphy(
        model: GiphyModel,
        holder: RecyclerView.ViewHolder,
    ) {
        // With a preview URL, the gif is loaded and the tap is wired. Without one, the pending
        // load, the image and the click listener are cleared, so a recycled card shows and opens
        // nothing from a previous item.
        model.preview?.let { gifURL ->
            val holder = holder as GiphyViewHolder
            val binding = holder.binding
            // Hidden until Glide reports the resource ready, so the overlay only appears over a
            // loaded image.
            binding.ivBlankKeyboard.hide()
            Glide.with(binding.rootView)
                .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(gifURL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide apply its normal failure handling to the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false after this still lets Glide put the drawable into
                        // thumbnailView.
                        binding.ivBlankKeyboard.show()
                        return false
                    }
                })
                .transition(defaultTransition())
                .thumbnail(Glide.with(binding.rootView).load(R.drawable.bg_broken_image_placeholder))
                .centerCrop()
                .into(binding.thumbnailView)

            binding.rootView.setOnClickListener {
                onClickGiphy.invoke(model)
            }
        } ?: (holder as GiphyViewHolder).binding.let { binding ->
            Glide.with(binding.rootView).clear(binding.thumbnailView)
            binding.thumbnailView.setImageDrawable(null)
            binding.rootView.setOnClickListener(null)
        }
    }

    /**
     * Follows the same flow as bindGiphy for a Pexels photo, using its landscape URL. It also
     * decodes at half the screen width and has no branch for a missing URL.
     */
    private fun bindUnsplash(
        model: PexelsModel,
        holder: GiphyViewHolder
    ) {
        model.src.landscape.let { imageUrl ->
            val binding = holder.binding
            binding.ivBlankKeyboard.hide()
            Glide.with(holder.binding.rootView)
                .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(imageUrl)
                .override(
                    Resources.getSystem().displayMetrics.widthPixels / 2,
                    Resources.getSystem().displayMetrics.widthPixels / 2
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Same as the Giphy row: the overlay appears once the image is ready, and
                        // false keeps Glide's default handling.
                        binding.ivBlankKeyboard.show()
                        return false
                    }
                })
                .transition(defaultTransition())
                .thumbnail(Glide.with(binding.rootView).load(R.drawable.bg_broken_image_placeholder))
                .centerCrop()
                .into(binding.thumbnailView)

            holder.binding.rootView.setOnClickListener {
                onClickPexels.invoke(model)
            }
        }
    }

    /**
     * Stops the ad collector when its holder returns to the pool, so no ad view is moved into a
     * holder now showing another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        adJobs.remove(holder)?.cancel()
    }

    /**
     * TYPE_AD gets a SimpleRootBinding in an AdViewHolder. TYPE_OTHERS gets a CardThemeBinding in
     * a GiphyViewHolder, and TYPE_DATA gets a ThemeDetailBinding in a ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_AD -> AdViewHolder(SimpleRootBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> {
                val binding = when(viewType){
                    TYPE_OTHERS -> CardThemeBinding.inflate(LayoutInflater.from(parent.context), parent)
                    else -> ThemeDetailBinding.inflate(LayoutInflater.from(parent.context), parent)
                }
                // The casts hold because this when branches on the same viewType as the one above:
                // TYPE_DATA was inflated as ThemeDetailBinding and TYPE_OTHERS as
                // CardThemeBinding.
                when (viewType) {
                    TYPE_DATA -> {
                        com.norletor.phonekeyboard.presentation.theme.adapter.ViewHolder(
                            binding as ThemeDetailBinding
                        )
                    }
                    else -> GiphyViewHolder(binding as CardThemeBinding)
                }
            }
        }
    }

}
