/*
 * Shows two lists in one RecyclerView: keyboardModels take the first positions and giphyModels
 * follow, and each position maps to a theme card, a Giphy or Pexels card, or an ad slot.
 * getItemViewType picks the view type from the position and the entry's data, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder sends each holder to the bind method for its
 * kind. Ad slots start a coroutine in scope that puts emitted ad views into the holder, and adJobs
 * keeps that job per holder so it can be cancelled when the holder is recycled or rebound. The
 * rewarded lists decide the badges and the flag passed to the click callbacks, and in home mode
 * each cell is sized to half the parent's inner width.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import androidx.viewbinding.ViewBinding
import ui.base.AdViewHolder
import app.binding.CardThemeBinding
import app.binding.SimpleRootBinding
import app.binding.ThemeDetailBinding
import util.ColorParser
import extensions.DensityUtils
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.Preferences
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

// The adapter's view helpers, spelled as calls on DensityUtils.
private fun DensityUtils.hide(view: View) = view.hide()
private fun DensityUtils.show(view: View) = view.show()

/**
 * Positions 0 until keyboardModels.size index keyboardModels, and the rest index giphyModels
 * shifted by keyboardModels.size. Both lists are vars that the position methods read on every
 * call, so replacing one changes what every later position resolves to.
 */
open class ThemeAdapter(
    var keyboardModels: List<AdModel2<KeyboardModel>>,
    var rewardedModels: List<KeyboardModel> = emptyList(),
    var giphyModels: List<AdModel2<Any>> = emptyList(),
    var rewardedOtherModels: List<Any> = emptyList(),
    val isHome: Boolean = false,
    // set this to false to hide the theme name
    var shouldShowName: Boolean = true,
    val scope: CoroutineScope = GlobalScope,
    val onClickGif: (GiphyModel, isRewarded: Boolean) -> Unit = { _, _ -> },
    val onClickPexels: (PexelsModel, isRewarded: Boolean) -> Unit = { _, _ -> },
    val onClick: (KeyboardModel, shouldReward: Boolean) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // TYPE_OTHERS marks Giphy and Pexels cards; the view type checks in onCreateViewHolder and
    // onBindViewHolder only work if it differs from AdModel's TYPE_AD and TYPE_DATA.
    companion object {
        const val TYPE_OTHERS = 3
        val TYPE_AD = AdModel.TYPE_AD
        val TYPE_DATA = AdModel.TYPE_DATA
    }

    // Picks the list that owns the position and the index inside it. For example, with 5 keyboard
    // entries, position 7 resolves to giphyModels[2].
    open fun getAdsModel(position: Int): AdModel2<out Any> {
        var index = position
        return if (index < keyboardModels.size) {
            keyboardModels
        } else {
            giphyModels.also {
                // The also block runs before the indexing that follows it, so the shifted index is
                // the one used on giphyModels.
                index -= keyboardModels.size
            }
        }[index]
    }

    // Every position in 0 until this count falls into exactly one of the two lists.
    override fun getItemCount() = keyboardModels.size + giphyModels.size;

    // For a keyboard entry, null data means an ad. In the second list, an entry whose data is a
    // KeyboardModel is an ad and anything else, null included, is TYPE_OTHERS. With 5 keyboard
    // entries, position 6 checks giphyModels[1].
    override fun getItemViewType(position: Int): Int {
        return if (position < keyboardModels.size) {
            if (keyboardModels[position].data == null) {
                TYPE_AD
            } else {
                TYPE_DATA
            }
        } else {
            if (giphyModels[position - keyboardModels.size].data !is KeyboardModel) TYPE_OTHERS else TYPE_AD
        }
    }

    // areItemsTheSame treats two entries as one item only if their data classes, current ad views,
    // ids and rewarded membership match; a mismatch makes the list diff treat the entry as removed
    // and inserted.
    private val differCallback = object : DiffUtil.ItemCallback<AdModel2<Any>>() {
        override fun areItemsTheSame(oldItem: AdModel2<Any>, newItem: AdModel2<Any>): Boolean {
            // A different data class, including null against non-null, always means a different
            // item.
            if (oldItem.data?.javaClass != newItem.data?.javaClass) {
                return false
            }
            // Compares the ad views that adCallback currently holds, so an entry whose ad view
            // changed counts as a new item.
            if (oldItem.adCallback?.value as View? != newItem.adCallback?.value as View?) {
                return false
            }

            if (oldItem.data?.javaClass == KeyboardModel::class.java) {
                if ((oldItem.data as KeyboardModel).id != (newItem.data as KeyboardModel).id) {
                    return false
                }
                if (rewardedModels
                        .contains(oldItem.data) != rewardedModels.contains(newItem.data)
                ) {
                    if (rewardedModels
                            .contains(oldItem.data) && rewardedModels.contains(newItem.data)
                    ) {
                        return false
                    }
                }
            } else if (oldItem.data?.javaClass == GiphyModel::class.java) {
                if ((oldItem.data as GiphyModel).id != (newItem.data as GiphyModel).id) {
                    return false
                }

                // A Giphy entry that moved into or out of rewardedOtherModels is treated as a new
                // item, so its card is bound again and the badge is redrawn.
                if (rewardedOtherModels.contains(oldItem.data) != rewardedOtherModels.contains(
                        newItem.data
                    )
                ) {
                    return false
                }
            } else if (oldItem.data?.javaClass == PexelsModel::class.java) {
                if ((oldItem.data as PexelsModel).id != (newItem.data as PexelsModel).id) {
                    return false
                }
                // Same rewarded-membership rule as for Giphy entries.
                if (rewardedOtherModels.contains(oldItem.data) != rewardedOtherModels.contains(
                        newItem.data
                    )
                ) {
                    return false
                }
            } else {
                // Data of any other class, or null on both sides, counts as the same item only
                // when both adCallback objects are equal.
                return oldItem.adCallback == newItem.adCallback
            }
            return true

        }

        override fun areContentsTheSame(oldItem: AdModel2<Any>, newItem: AdModel2<Any>): Boolean {
            // Relies on AdModel2's equals for the content check.
            return oldItem == newItem
        }
    }

    // Sends the updates it computes to this adapter whenever a new list is submitted to it.
    val differ = AsyncListDiffer(this, differCallback)

    // Holds at most one collector job per ad holder. A holder's previous job is cancelled before
    // it is replaced.
    private val adJobs = HashMap<RecyclerView.ViewHolder, Job>()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Cancelling here stops a recycled holder from still receiving views from the slot it used
        // to show.
        adJobs.remove(holder)?.cancel()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding: ViewBinding
        if (viewType == TYPE_OTHERS) {
            binding = CardThemeBinding.inflate(LayoutInflater.from(parent.context), parent)
        } else {
            binding = ThemeDetailBinding.inflate(LayoutInflater.from(parent.context), parent)
        }

        // Outside home mode, views keep the layout params from their XML. Ad slots get a
        // SimpleRootBinding, TYPE_DATA gets a theme card, and every other type gets a Giphy/Pexels
        // card.
        if (!isHome) {
            return if (viewType == AdModel.TYPE_AD) AdViewHolder(
                SimpleRootBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
            else if (viewType == TYPE_DATA) ViewHolder(binding as ThemeDetailBinding)
            else GiphyViewHolder(binding as CardThemeBinding)
        } else {
            if (viewType == AdModel.TYPE_AD) return AdViewHolder(
                SimpleRootBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
            else {
                // Home mode forms two columns from the parent's width, so the parent must already
                // be measured. Example: 1080 px wide with 16 px padding on each side gives (1080 -
                // 32) / 2 = 524 px per cell.
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                val width = parent.measuredWidth
                val paddings = parent.paddingLeft + parent.paddingRight
                params.width = (width - paddings) / 2
                // Adds a 4 dp gap on the left and right of each card, converted to pixels by
                // DensityUtils.dpToPx.
                params.setMargins(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(4f), 0)
                if (viewType == AdModel.TYPE_DATA) {
                    binding = binding as ThemeDetailBinding
                    binding.root.layoutParams = params
                    return ViewHolder(binding as ThemeDetailBinding)
                }

                binding = binding as CardThemeBinding
                binding.root.layoutParams = params
                return GiphyViewHolder(binding as CardThemeBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_OTHERS) {
            // An entry whose data is neither a GiphyModel nor a PexelsModel, null included, leaves
            // the holder unbound.
            val other = getOtherPosition(position)
            if (other.data is GiphyModel) {
                bindGiphy(other.data as GiphyModel, holder)
            } else if (other.data is PexelsModel) {
                bindUnsplash(other.data as PexelsModel, holder as GiphyViewHolder)
            }
            return
        } else if (viewType == TYPE_AD) {
            val ads = getAdsModel(position)
            val binding = (holder as AdViewHolder).binding
            // The collector runs while this holder shows the slot. Every view it emits is moved
            // into this holder's rootLayout.
            adJobs.remove(holder)?.cancel()
            // Runs on the main thread because the collector changes the view hierarchy.
            // collectLatest drops work on an earlier ad view once a newer one is emitted.
            adJobs[holder] = scope.launch(Dispatchers.Main) {
                ads.adCallback?.collectLatest {
                    // A null emission leaves whatever view the slot already shows.
                    it?.apply {
                        (it.parent as? ViewGroup)?.apply {
                            removeAllViews()
                        }
                        holder.binding.rootLayout.apply {
                            removeAllViews()
                            addView(it)
                        }
                    }
                    Unit
                }
            }

            return

        }
        // getKeyboardModelPosition returns the position unchanged here, so a subclass that
        // overrides it decides which keyboard entry is shown.
        val keyboardModel: AdModel2<KeyboardModel> = keyboardModels[getKeyboardModelPosition(position)]
        // A holder of another class, or a keyboard entry with null data, is skipped without
        // binding.
        val detailHolder = holder as? ViewHolder ?: return
        detailHolder.let {
            keyboardModel.data?.let { data ->
                bindKeyboardModel(detailHolder, data)
            }
        }
    }

    private fun bindGiphy(data: GiphyModel, holder: RecyclerView.ViewHolder) {
        // With no preview URL Glide clears the image; the badge and click listener are still
        // rebound.
        val url = data.preview
        val binding = (holder as GiphyViewHolder).binding
        // The blank-keyboard overlay stays hidden until the image is ready and is shown in
        // onResourceReady.
        DensityUtils.hide(binding.ivBlankKeyboard)
        Glide.with(binding.root)
            .apply {
                setDefaultRequestOptions(ColorParser.defaultRequestOptions())
            }
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling for the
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
                    DensityUtils.show(binding.ivBlankKeyboard)
                    return false
                }
            })
            .apply(RequestOptions.centerCropTransform())
            .thumbnail(Glide.with(binding.root).load(R.drawable.image_thumbnail))
            .lock()
            .into(binding.thumbnailView)
        val isRewarded = this.rewardedOtherModels.contains(data)
        val badge = binding.ivRewarded
        if (isRewarded) {
            DensityUtils.show(badge)
        } else {
            DensityUtils.hide(badge)
        }
        binding.root.setOnClickListener {
            // rewardedOtherModels is read at click time, so a list replaced after binding still
            // sets the flag correctly.
            onClickGif(data, rewardedOtherModels.contains(data))
        }
    }

    // The click flag and the rewarded badge use the same test: the theme is in rewardedModels and
    // its name is not yet in Preferences.rewardedThemeList.
    private fun bindKeyboardModel(holder: ViewHolder, data: KeyboardModel) {
        val binding = holder.binding
        binding.root.setOnClickListener {
            onClick(
                data,
                rewardedModels.contains(data) && !Preferences.rewardedThemeList.contains(data.name)
            )
        }
        // A null preview URL skips the image load, so the thumbnail view keeps whatever it already
        // shows.
        val url = KeyboardMediaUtils.getPreviewUrl(data, false)
        if (url != null) {
            // unwrap the context down to the hosting Activity
            var context: Context = binding.root.context
            // The loop unwraps ContextWrapper layers until it reaches an Activity or a context
            // that is not a wrapper, so Glide follows the Activity's lifecycle when one is found.
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            Glide.with(context)
                .apply {
                    setDefaultRequestOptions(ColorParser.defaultRequestOptions())
                }
                .load(url.toImageSource(false))
                .override(
                    Resources.getSystem().displayMetrics.widthPixels / 2,
                    Resources.getSystem().displayMetrics.widthPixels / 2
                )
                .apply(RequestOptions.centerCropTransform())
                .thumbnail(Glide.get(context).requestManagerRetriever[context].load(R.drawable.image_thumbnail))
                .lock()
                .into(binding.thumbnailView)

        }
        val state = KeyboardIMEV2.currentKeyboardModel
        // The selected mark appears only when this theme's id matches the model KeyboardIMEV2
        // reports as current.
        val currentKeyboard = KeyboardIMEV2.currentModel().id
        val isSelected =
            currentKeyboard == data.id
        val selectedView = binding.ivSelected
        if (isSelected) {
            DensityUtils.show(selectedView)
        } else {
            DensityUtils.hide(selectedView)
        }
        val isRewarded = rewardedModels.contains(data)
        val rewardedView = binding.ivRewarded
        if (isRewarded && !Preferences.rewardedThemeList.contains(data.name)) {
            DensityUtils.show(rewardedView)
        } else {
            DensityUtils.hide(rewardedView)
        }
        // Custom themes, or any theme when shouldShowName is false, hide both the title text and
        // its container.
        if (data.isCustom() || !shouldShowName) {
            DensityUtils.hide(binding.tvTitle)
            DensityUtils.hide(binding.llTitl)
        } else {
            DensityUtils.show(binding.tvTitle)
            DensityUtils.show(binding.llTitl)
            // Uses displayedName only when it is non-null and non-empty, and falls back to name
            // otherwise.
            binding.tvTitle.text = if (data.displayedName?.isNotEmpty() == true) {
                data.displayedName
            } else {
                data.name
            }
        }

        // The download icon is shown only while the theme's file is missing locally.
        val hasFile = KeyboardMediaUtils.modelFileExists(data)
        val downloadView = binding.ivDownload
        if (hasFile) {
            DensityUtils.hide(downloadView)
        } else {
            DensityUtils.show(downloadView)
        }
    }

    // Binds a Pexels card the same way bindGiphy binds a Giphy card. It loads the landscape
    // source, decodes it to half the screen width, and reports clicks through onClickPexels.
    private fun bindUnsplash(data: PexelsModel, holder: GiphyViewHolder) {
        val url = data.src.landscape
        val binding = holder.binding
        DensityUtils.hide(binding.ivBlankKeyboard)
        Glide.with(holder.binding.root)
            .apply {
                setDefaultRequestOptions(ColorParser.defaultRequestOptions())
            }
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
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    DensityUtils.show(binding.ivBlankKeyboard)
                    return false
                }
            })

            .apply(RequestOptions.centerCropTransform())
            .thumbnail(Glide.with(binding.root).load(R.drawable.image_thumbnail))
            .lock()
            .into(binding.thumbnailView)
        val isRewarded = this.rewardedOtherModels.contains(data)
        val badge = binding.ivRewarded
        if (isRewarded) {
            DensityUtils.show(badge)
        } else {
            DensityUtils.hide(badge)
        }
        holder.binding.root.setOnClickListener {
            onClickPexels(data, rewardedOtherModels.contains(data))
        }
    }

    // Maps an adapter position to its entry in giphyModels. For example, with 5 keyboard entries,
    // position 5 is giphyModels[0].
    open fun getOtherPosition(position: Int): AdModel2<Any> {
        return giphyModels[position - keyboardModels.size]
    }

    // Returns the same index here; a subclass can override it to map adapter positions onto
    // keyboardModels differently.
    open fun getKeyboardModelPosition(position: Int): Int {
        return position
    }

    // Plain load of a URL into a theme card's thumbnail, with no default options, sizing or
    // placeholder.
    private fun glide(binding: ThemeDetailBinding, url: String) {
        Glide.with(binding.root.context)
            .load(url)
            .into(binding.thumbnailView)
    }
}
