/*
 * Shows special fonts mixed with ad slots in a RecyclerView, where each entry is an AdModel2
 * wrapper. Entries with null data render as ad slots and the rest as font rows. updateFont hands a
 * new list to an AsyncListDiffer, which diffs it off the main thread and dispatches the changes to
 * this adapter. Font rows forward taps to onFontClick and onFavoriteClick. Ad rows launch a
 * coroutine in scope that loads the ad and attaches each delivered ad view.
 */
package com.norletor.phonekeyboard.presentation.homefont

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ads.AdViewFactory
import com.norletor.phonekeyboard.databinding.HolderSpecialFontBinding
import app.binding.SimpleRootBinding
import extensions.hide
import extensions.show
import com.android.haki.ads.base.HakiAdView
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SpecialFontAdapter(
    var scope: CoroutineScope,
    val onFontClick: (font: SpecialFontModel, favorite: Boolean) -> Unit = {_,_ ->},
    val onFavoriteClick: (font: SpecialFontModel) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Both checks compare with ==, so a wrapper that becomes unequal is reported as a removal plus
    // an insertion rather than an in-place content change.
    private val differUtil = object : DiffUtil.ItemCallback<AdModel2<SpecialFontModel>>() {
        override fun areItemsTheSame(
            oldItem: AdModel2<SpecialFontModel>,
            newItem: AdModel2<SpecialFontModel>
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AdModel2<SpecialFontModel>,
            newItem: AdModel2<SpecialFontModel>
        ): Boolean {
            return oldItem == newItem
        }
    }

    val differ = AsyncListDiffer(this, differUtil)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // The view type depends only on whether the wrapper carries data; for example, a list of font,
    // null-data, font yields DATA, AD, DATA.
    override fun getItemViewType(position: Int): Int {
        val data = differ.currentList[position]
        return if (data.data == null) {
            AdModel2.TYPE_AD
        } else {
            AdModel2.TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = differ.currentList[position]
        // Only a font holder with non-null data takes this branch; every other case treats the
        // holder as an AdViewHolder.
        if (holder is ViewHolder && data.data != null) {
            holder.binding.apply {

                root.setOnClickListener {
                    // The second argument is true when the font has not been applied yet.
                    onFontClick.invoke(data.data, data.data.hasBeenApplied.not())
                }

                // The reward and download icons appear only on fonts that have not been applied
                // yet.
                if (data.data.hasBeenApplied.not()) {
                    ivRewarded.show()
                    ivDownload.show()
                } else {
                    ivRewarded.hide()
                    ivDownload.hide()
                }

                // The apply marker is visible only on the font currently in use.
                if (data.data.isCurrentFont) {
                    ivApply.show()
                } else {
                    ivApply.hide()
                }

                tvTitle.text = data.data.label
                imgFavorite.apply {
                    // The icon is set on every bind because recycled holders keep the drawable
                    // from their previous item.
                    setImageDrawable(ResourcesCompat.getDrawable(
                        root.resources,
                        if (data.data.isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_un_select,
                        null
                    ))

                    setOnClickListener {
                        onFavoriteClick.invoke(data.data)
                    }
                }
            }
        } else {
            (holder as AdViewHolder).binding.apply {
                // Each bind starts a new coroutine in the adapter's scope and cancels the one
                // started by this holder's previous bind.
                holder.adJob?.cancel()
                holder.adJob = scope.launch {
                    data.loadAd()
                    // Attach each ad view delivered by the callback to this holder's root
                    data.adCallback?.collectLatest {
                        if (it is HakiAdView) {
                            AdViewFactory.attachAdView(it, rootLayout)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Ad holders inflate SimpleRootBinding with only the parent, while font rows inflate
            // without attaching to the parent.
            AdModel2.TYPE_AD -> AdViewHolder(
                SimpleRootBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            else -> ViewHolder(HolderSpecialFontBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun updateFont(fonts: List<AdModel2<SpecialFontModel>>) {
        // Copying into a new list gives the differ a distinct instance, because AsyncListDiffer
        // ignores a resubmission of the list it already holds.
        differ.submitList(fonts.toMutableList(), null)
    }

    inner class ViewHolder(val binding: HolderSpecialFontBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AdViewHolder(val binding: SimpleRootBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is the job from the latest bind, kept so that the next bind can cancel it.
         */
        var adJob: Job? = null
    }
}
