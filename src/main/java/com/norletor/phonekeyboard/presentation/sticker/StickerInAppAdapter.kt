/*
 * Shows a list of sticker entries, some of which are ad slots with no sticker data, as a
 * RecyclerView with two row kinds. getItemViewType picks the ad row when an entry's data is null,
 * onCreateViewHolder inflates the matching binding and sizes sticker cards, and onBindViewHolder
 * either fills a sticker card or starts a coroutine that attaches the delivered ad view. Those
 * coroutines are kept in adJobs, keyed by holder, and are cancelled on rebind, on recycle or when
 * the adapter leaves its RecyclerView. Taps on a sticker card pass its StickerModel to callback.
 */
package com.norletor.phonekeyboard.presentation.sticker

import ui.base.AdViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import util.ColorParser
import app.binding.SimpleRootBinding
import com.norletor.phonekeyboard.databinding.StickerItemBinding
import extensions.DensityUtils
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StickerInAppAdapter(
    var stickers: List<AdModel2<StickerModel>> = emptyList(),
    val isHome: Boolean = false,
    val scope: CoroutineScope = GlobalScope,
    val callback: (StickerModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(val binding: StickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds at most one job per holder instance, so binding the same holder again replaces its job
     * instead of adding a second collector.
     */
    private val adJobs = mutableMapOf<RecyclerView.ViewHolder, Job>()

    override fun getItemCount(): Int {
        return stickers.size
    }

    override fun getItemViewType(position: Int): Int {
        if (stickers.isEmpty()) {
            return AdModel.TYPE_DATA
        } else {
            // An entry without data is an ad slot; for example, the list [sticker, ad, sticker]
            // yields TYPE_DATA, TYPE_AD, TYPE_DATA.
            return if (stickers[position].data == null) {
                AdModel.TYPE_AD
            } else {
                AdModel.TYPE_DATA
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // If a data row is bound to an entry with null data, the row keeps whatever image,
                // text and click listener it showed before.
                val stickerItem = stickers[position].data ?: return
                holder.binding.let { binding ->
                    // Load image
                    binding.root.let { root ->
                        val requestManager = Glide.with(root.context)
                        requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                        // Decodes the preview as a square half the screen width, for example 540
                        // by 540 on a 1080-pixel-wide screen, with the default sticker drawable as
                        // its thumbnail.
                        requestManager
                            .load(stickerItem.previewImagePath)
                            .override(
                                root.resources.displayMetrics.widthPixels / 2,
                                root.resources.displayMetrics.widthPixels / 2
                            )
                            .thumbnail(Glide.with(root.context).load(R.drawable.img_stick_def))
                            .centerCrop()
                            .into(binding.ivPreview)
                    }

                    // Sticker name
                    binding.tvName.text = stickerItem.displayedName
                        ?.takeIf { it.isNotEmpty() } ?: stickerItem.name

                    // Click event
                    binding.root.setOnClickListener {
                        // Passes the item captured at bind time, so a later change to stickers has
                        // no effect until the row is bound again.
                        callback(stickerItem)
                    }

                    // Download icon until the sticker is downloaded, then the applied label
                    if (!stickerItem.hasAllFile()) {
                        binding.ivDownload.show()
                    } else {
                        binding.ivDownload.hide()
                    }

                    // Uses the same condition as the check above, so exactly one of ivDownload and
                    // tvApplied is visible.
                    if (stickerItem.hasAllFile()) {
                        binding.tvApplied.show()
                    } else {
                        binding.tvApplied.hide()
                    }
                }
            }

            else -> {
                // onCreateViewHolder creates only ViewHolder and AdViewHolder, so every other
                // holder reaching this branch is an ad holder.
                holder as AdViewHolder
                // Attach the ad view once it is delivered, unless one is already shown
                adJobs.remove(holder)?.cancel()
                // The list is read when the row is bound, not when the coroutine runs.
                val adCallback = stickers[position].adCallback
                // Runs on the main dispatcher because it adds views to the layout.
                adJobs[holder] = scope.launch(Dispatchers.Main) {
                    // Collection runs until this row is bound again or recycled, but only the
                    // first non-null view is attached.
                    adCallback?.collectLatest { view ->
                        view?.run {
                            // Nothing here or on recycle clears rootLayout, so a reused holder
                            // keeps the ad view from its earlier position and ignores views from
                            // the new flow.
                            if (holder.binding.rootLayout.childCount == 0) {
                                holder.binding.rootLayout.removeAllViews()
                                holder.binding.rootLayout.addView(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops collection so a recycled holder no longer receives views from the flow of its old
        // position.
        adJobs.remove(holder)?.cancel()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels every remaining job before the map is cleared, because otherwise they would keep
        // collecting after the list is gone.
        adJobs.values.forEach { it.cancel() }
        adJobs.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = when (viewType) {
            AdModel.TYPE_AD -> {
                SimpleRootBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            }

            else -> {
                StickerItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                )
            }
        }
        // The cast requires the inflated root to have margin-capable layout params, which comes
        // from inflating it against parent.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        if (viewType == AdModel.TYPE_AD) {
            return AdViewHolder(binding as SimpleRootBinding)
        } else {
            if (!isHome) {
                params.setMargins(
                    DensityUtils.dpToPx(4f),
                    0,
                    DensityUtils.dpToPx(4f),
                    DensityUtils.dpToPx(16f)
                )
            } else {
                // Home cards take half of the parent's inner width; for example, (1080 − 16 − 16)
                // / 2 gives 524 px. The result is 0 or negative if the parent has not been
                // measured yet.
                params.width =
                    (parent.measuredWidth - parent.paddingLeft - parent.paddingRight) / 2
                params.setMargins(
                    DensityUtils.dpToPx(4f),
                    0,
                    DensityUtils.dpToPx(4f),
                    0
                )
            }
            binding.root.layoutParams = params
            if (viewType == AdModel.TYPE_AD) {
                return AdViewHolder(binding as SimpleRootBinding)
            }
            return ViewHolder(binding as StickerItemBinding)
        }
    }

}
