/*
 * Shows a mixed grid of keyboard themes, Pexels photos, Giphy previews and ad slots, diffing each
 * new list off the main thread through AsyncListDiffer. getItemViewType picks one of three view
 * types per row, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the
 * row to a binding extension function. Ad rows start a coroutine in the supplied scope; its Job is
 * kept in adJobs and cancelled when the holder is rebound or recycled. Each data binder installs a
 * ThemeV2ClickListener that routes taps to the ThemeOnClick callbacks along with the row's
 * rewarded flag.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import ads.AdViewFactory
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.haki.ads.base.HakiAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.Preferences
import util.ColorParser
import extensions.hide
import extensions.show
import ui.base.AdViewHolder
import app.binding.CardThemeBinding
import app.binding.SimpleRootBinding
import app.binding.ThemeDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * scope is where ad coroutines are launched; shouldShowName is read at bind time, so changing it
 * only affects rows bound afterwards.
 */
class ThemeV2Adapter(
    var scope: CoroutineScope,
    var shouldShowName: Boolean = true,
    val onClick: ThemeModel.ThemeOnClick
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TYPE_AD = AdModel2.TYPE_AD
        val TYPE_DATA = AdModel2.TYPE_DATA
        /**
         * View type for any non-ad row whose theme type is not ThemeModel.TYPE_NORMAL; such rows
         * are bound as Giphy or Pexels cards.
         */
        const val TYPE_OTHERS = 3
    }

    private val diffUtil = object : DiffUtil.ItemCallback<AdModel2<ThemeModel>>() {
        override fun areItemsTheSame(
            oldItem: AdModel2<ThemeModel>,
            newItem: AdModel2<ThemeModel>
        ): Boolean {
            // An ad row never matches a data row, so a slot switching between ad and theme is
            // treated as a removal plus an insertion.
            if (oldItem.isAd && !newItem.isAd || !oldItem.isAd && newItem.isAd) return false
            return if (!oldItem.isAd && !newItem.isAd)
                // Data rows count as the same item when their ThemeModel type and model fields
                // match; the !! assumes every non-ad row carries data.
                oldItem.data!!.type == newItem.data!!.type && oldItem.data!!.model == newItem.data!!.model
            else
                oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AdModel2<ThemeModel>,
            newItem: AdModel2<ThemeModel>
        ): Boolean {
            // Contents use AdModel2 equality, so any differing field makes the row rebind.
            return oldItem == newItem
        }
    }

    /**
     * differ.currentList is the only list read for count, view types and binding, so updates must
     * go through submitList.
     */
    val differ = AsyncListDiffer(this, diffUtil)

    /**
     * Keyed by holder, so each view owns at most one ad-loading coroutine at a time.
     */
    private val adJobs = HashMap<RecyclerView.ViewHolder, Job>()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Cancels the ad coroutine before the view is reused; otherwise an old collector could
        // attach an ad into a view that now shows another row.
        adJobs.remove(holder)?.cancel()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (differ.currentList[position].isAd) {
            TYPE_AD
        } else if (differ.currentList[position].data!!.type == ThemeModel.TYPE_NORMAL) {
            // Example: an ad row gives TYPE_AD, a TYPE_NORMAL theme gives TYPE_DATA, and any other
            // theme type gives TYPE_OTHERS (3).
            TYPE_DATA
        } else {
            TYPE_OTHERS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_AD) {
            val binding = (holder as AdViewHolder).binding
            val adModel = differ.currentList[position]

            // A rebind of the same holder cancels the previous ad job before the new one is
            // stored.
            adJobs.remove(holder)?.cancel()
            adJobs[holder] = binding.bind(adModel)
        } else if (type == TYPE_DATA) {
            val binding = (holder as ViewHolder).binding
            // A row with no data yields null here and is not bound, so the holder keeps whatever
            // it last showed.
            val model =
                differ.currentList[position].data?.data() as KeyboardModel?
            if (model != null)
                binding.bindKeyboardModel(
                    model,
                    differ.currentList[position].data?.isRewarded == true
                )
        } else {
            val binding = (holder as GiphyViewHolder).binding
            // Only GiphyModel and PexelsModel payloads are bound; any other payload leaves the
            // card untouched.
            when (val model = differ.currentList[position].data?.data()) {
                is GiphyModel -> binding.bindGiphyModel(
                    model,
                    differ.currentList[position].data!!.isRewarded
                )

                is PexelsModel -> binding.bindPexelsModel(
                    model,
                    differ.currentList[position].data!!.isRewarded
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_AD) {
            return AdViewHolder(
                SimpleRootBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        } else {
            // TYPE_DATA rows use the theme-detail layout, and every other non-ad type uses the
            // card layout.
            val binding = if (viewType == TYPE_DATA)
                ThemeDetailBinding.inflate(LayoutInflater.from(parent.context), parent)
            else
                CardThemeBinding.inflate(LayoutInflater.from(parent.context), parent)
            return if (viewType == TYPE_DATA)
                ViewHolder(binding as ThemeDetailBinding)
            else
                GiphyViewHolder(binding as CardThemeBinding)
        }
    }

    /**
     * The callback runs once the differ has committed the new list, not when this call returns.
     */
    fun submitList(it: List<AdModel2<ThemeModel>>, callback: () -> Unit = {}) {
        differ.submitList(it) {
            callback.invoke()
        }
    }

    class ViewHolder(val binding: ThemeDetailBinding) : RecyclerView.ViewHolder(binding.rootView)
    class GiphyViewHolder(val binding: CardThemeBinding) : RecyclerView.ViewHolder(binding.rootView)

    fun SimpleRootBinding.bind(adModel: AdModel2<ThemeModel>): Job {
        /**
         * This runs in the adapter's scope until the holder is bound again or recycled.
         * collectLatest drops an unfinished attach when a newer view arrives.
         */
        return scope.launch(Dispatchers.Main) {
            // loadAd is called before adCallback is collected; a null adCallback ends the job
            // without attaching anything.
            adModel.loadAd()
            adModel.adCallback?.collectLatest { view ->
                (view as? HakiAdView)?.let {
                    // Emissions that are not HakiAdView instances are ignored.
                    AdViewFactory.attachAdView(it, rootLayout)
                }
            }
        }
    }

    fun ThemeDetailBinding.bindKeyboardModel(
        model: KeyboardModel,
        isRewarded: Boolean
    ) {
        root.setOnClickListener(ThemeV2ClickListener(model, isRewarded))
        // With a null url no image request is made, and thumbnailView keeps its current image.
        val url = KeyboardMediaUtils.getPreviewUrl(model, false)
        if (url != null) {
            // Unwrap the view's context up to its Activity, if there is one
            var context: Context = root.context
            // The loop stops at the first Activity or at a context that is not a wrapper, so
            // Glide.with receives the Activity when one wraps the view's context.
            while (context is ContextWrapper && context !is Activity) {
                context = (context as ContextWrapper).baseContext
            }
            // The image is decoded at a square of half the screen width, e.g. 540x540 on a
            // 1080-pixel-wide display, and shows the placeholder drawable while loading.
            Glide.with(context)
                .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(url.toImageSource(false))
                .override(
                    Resources.getSystem().displayMetrics.widthPixels / 2,
                    Resources.getSystem().displayMetrics.widthPixels / 2
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(
                    Glide.with(context)
                        .load(R.drawable.placeholder_keyboard_bg)
                )
                .centerCrop()
                .into(thumbnailView)
        }

        val currentKeyboardModel = KeyboardIMEV2.currentKeyboardModel
        val selectedId = KeyboardIMEV2.currentModel().id
        // Selection compares ids with KeyboardIMEV2.currentModel(), so only the row for the active
        // theme shows ivSelected.
        val isSelected = selectedId == model.id

        if (isSelected) ivSelected.show() else ivSelected.hide()

        // The rewarded badge shows only while the theme's name is not yet in
        // Preferences.rewardedThemeList.
        if (isRewarded && !Preferences.rewardedThemeList.contains(model.name))
            ivRewarded.show()
        else
            ivRewarded.hide()

        // The title is hidden for custom models or when shouldShowName is false; otherwise
        // displayedName is shown, falling back to name when it is null or empty.
        if (!model.isCustom() && shouldShowName) {
            llTitl.show()
            tvTitle.show()
            tvTitle.text = if (model.displayedName.isNullOrEmpty()) {
                model.name
            } else {
                model.displayedName
            }
        } else {
            llTitl.hide()
            tvTitle.hide()
        }

        // The download icon disappears once the model's file exists locally.
        if (KeyboardMediaUtils.modelFileExists(model)) ivDownload.hide() else ivDownload.show()
    }

    fun CardThemeBinding.bindPexelsModel(model: PexelsModel, isRewarded: Boolean) {
        // Pexels cards load the landscape variant at half-screen-width size, center-cropped.
        val url = model.src.landscape
        // ivBlankKeyboard stays hidden until the image arrives, and onResourceReady then reveals
        // it over the photo.
        ivBlankKeyboard.hide()
        Glide.with(rootView)
            .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
            .load(url)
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
                    // Returning false leaves Glide's normal failure handling in place.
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
                    // Returning false lets Glide still set the drawable on thumbnailView.
                    return false
                }
            })
            .transition(DrawableTransitionOptions.withCrossFade())
            .thumbnail(
                Glide.with(rootView)
                    .load(R.drawable.placeholder_keyboard_bg)
            )
            .centerCrop()
            .into(thumbnailView)
        // Unlike keyboard themes, Pexels and Giphy badges follow isRewarded alone, without
        // checking rewardedThemeList.
        if (isRewarded) ivRewarded.show() else ivRewarded.hide()
        rootView.setOnClickListener(ThemeV2ClickListener(model, isRewarded))
    }

    fun CardThemeBinding.bindGiphyModel(model: GiphyModel, isRewarded: Boolean) {
        val url = model.preview
        // Giphy previews are loaded without a size override, so the target view's size is used.
        if (url != null) {
            ivBlankKeyboard.hide()
            Glide.with(rootView)
                .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(url)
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
                        ivBlankKeyboard.show()
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(
                    Glide.with(rootView)
                        .load(R.drawable.placeholder_keyboard_bg)
                )
                .centerCrop()
                .into(thumbnailView)
        } else {
            ivBlankKeyboard.hide()
            // Clearing drops any pending request and any image left from the row this holder
            // showed before.
            Glide.with(rootView).clear(thumbnailView)
        }
        if (isRewarded) ivRewarded.show() else ivRewarded.hide()
        rootView.setOnClickListener(ThemeV2ClickListener(model, isRewarded))
    }

    /**
     * Inner class so taps reach the adapter's onClick callbacks; avatar is matched by runtime
     * type, and other types do nothing.
     */
    inner class ThemeV2ClickListener(private val avatar: Any, private val isRewarded: Boolean) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (avatar) {
                is KeyboardModel -> onClick.onClickKeyboard(avatar, isRewarded && !Preferences.rewardedThemeList.contains(avatar.name))
                is PexelsModel -> onClick.onClickPexels(avatar, isRewarded)
                is GiphyModel -> onClick.onClickGiphy(avatar, isRewarded)
            }
        }
    }
}
