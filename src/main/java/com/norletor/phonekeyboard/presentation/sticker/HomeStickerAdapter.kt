/*
 * Feeds a RecyclerView with AdModel2 items, where an item without data is an ad slot and any other
 * item is a sticker pack. Lists arrive through submitList; AsyncListDiffer compares them off the
 * main thread and posts the changes to this adapter, and every position lookup reads
 * differ.currentList. Sticker rows show a nested preview list and a button styled by whether all
 * of the pack's files are present. Ad rows start a coroutine in scope that loads the ad and
 * attaches each HakiAdView it emits, and that job is cancelled when the row is rebound or
 * recycled.
 */
package com.norletor.phonekeyboard.presentation.sticker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.haki.ads.base.HakiAdView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import app.binding.SimpleRootBinding
import com.norletor.phonekeyboard.databinding.ItemHomeStickerBinding
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import app.sticker.StickerPreviewAdapter
import ads.AdViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeStickerAdapter constructor(
    var scope: CoroutineScope,
    var onImageClick: (String) -> Unit,
    var onGetNow: (StickerModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both checks use equals, so an item whose fields change is not the same item. The differ
     * reports it as a removal plus an insertion rather than a change.
     */
    private val differUtil =
        object : DiffUtil.ItemCallback<AdModel2<StickerModel>>() {
            override fun areItemsTheSame(
                oldItem: AdModel2<StickerModel>,
                newItem: AdModel2<StickerModel>,
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AdModel2<StickerModel>,
                newItem: AdModel2<StickerModel>,
            ) = oldItem == newItem
        }
    private val differ = AsyncListDiffer(this, differUtil)

    inner class ViewHolder(
        val binding: ItemHomeStickerBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class AdViewHolder(
        val binding: SimpleRootBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        var adJob: Job? = null
    }

    /**
     * A member extension, so it can reach onImageClick and onGetNow. A new StickerPreviewAdapter
     * is built on every bind, and its clicked item is cast to String, which throws for any other
     * type.
     */
    fun ItemHomeStickerBinding.bind(sticker: StickerModel) {
        val adapter = StickerPreviewAdapter(sticker) { onImageClick.invoke(it as String) }
        stickerList.adapter = adapter
        nameText.text = sticker.name
        root.setOnClickListener {
            onGetNow.invoke(sticker)
        }
        getNowView.setOnClickListener {
            onGetNow.invoke(sticker)
        }
        // Missing files show the get-now style, with the string's first character uppercased, so
        // "get now" becomes "Get now"; otherwise the applied style is shown. Both branches set
        // color, text and background, so a recycled row never keeps the other state.
        if (!sticker.hasAllFile()) {
            getNowView.setTextColor(
                MainApplication.appEnvironment.getColor(R.color.uni_main_color))
            getNowView.text = MainApplication.appEnvironment.getString(R.string.get_now).replaceFirstChar { it.uppercase() }
            getNowView.background =
                ResourcesCompat.getDrawable(getNowView.resources, R.drawable.bg_get_now_uni, null)
        } else {
            getNowView.setTextColor(
                MainApplication.appEnvironment.getColor(R.color.white))
            getNowView.text = MainApplication.appEnvironment.getString(R.string.applied)
            getNowView.background =
                ResourcesCompat.getDrawable(getNowView.resources, R.drawable.bg_applied_uni, null)
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        return if (differ.currentList[position].data == null) {
            AdModel2.TYPE_AD
        } else {
            AdModel2.TYPE_DATA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AdModel2.TYPE_AD) {
            val binding =
                SimpleRootBinding.inflate(LayoutInflater.from(parent.context), parent)
            AdViewHolder(binding)
        } else ViewHolder(
            ItemHomeStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = differ.currentList[position]
        if (holder is ViewHolder) {
            val binding: ItemHomeStickerBinding = holder.binding
            // The assertion holds because a ViewHolder is only created for TYPE_DATA, which means
            // non-null data.
            val stickerModel = model.data!!
            binding.bind(stickerModel)
        } else {
            val binding = (holder as AdViewHolder).binding
            // This job runs in scope but is held by the holder, so rebinding or recycling the row
            // cancels it.
            holder.adJob?.cancel()
            holder.adJob = scope.launch(Dispatchers.Main) {
                model.loadAd()
                model.adCallback?.let { callback ->
                    callback.collectLatest {
                        if (it is HakiAdView) {
                            AdViewFactory.attachAdView(it, binding.rootLayout)
                        }
                    }

                }

            }

        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdViewHolder) {
            // Cancelling and clearing the job stops an ad from being attached to a row that now
            // shows something else.
            holder.adJob?.cancel()
            holder.adJob = null
        }
    }

    fun submitList(list: List<AdModel2<StickerModel>>) {
        // Passes no commit callback. AsyncListDiffer expects the submitted list not to be mutated
        // afterwards.
        differ.submitList(list, null)
    }

}
