/*
 * Shows kaomoji categories mixed with ad slots in one RecyclerView, driven by the single models
 * list. getItemViewType marks an entry with null data as an ad, and onCreateViewHolder uses that
 * type to choose the layout, so holder kinds always match their entries. Category rows show the
 * title, a nested KaomojiContentAdapter over the category's strings, and a use button styled by
 * whether Preferences lists the title as applied. Ad rows launch a coroutine in the given scope
 * that loads the ad and attaches each delivered HakiAdView; detaching a row cancels that job and
 * attaching restarts it if none is running.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.haki.ads.base.HakiAdView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.utils.Preferences
import ads.AdViewFactory
import com.norletor.phonekeyboard.databinding.FrameBinding
import com.norletor.phonekeyboard.databinding.KaomojiCategoryBinding
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KaomojiAdapter(
    var models: List<AdModel2<ImageTextCategories>> = emptyList(),
    var scope: CoroutineScope,
    var isKaomoji: Boolean = false,
    var onClick: (ImageTextCategories) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // An entry with null data is an ad slot and any other entry is a category row, which is
        // why onBindViewHolder can use data!! for ViewHolder rows.
        return models[position].run { if (data == null) AdModel2.TYPE_AD else AdModel2.TYPE_DATA }
    }

    inner class ViewHolder(val binding: KaomojiCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AdViewHolder(val binding: FrameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Null means no ad coroutine is running for this row; onViewAttachedToWindow checks this
         * before binding again.
         */
        var adJob: Job? = null
    }

    override fun getItemCount(): Int = models.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.binding.run {
                // The click hands the category at the position captured when this row was bound.
                root.setOnClickListener { onClick(models[position].data!!) }
                tvTitle.setText(models[position].data!!.textTitle)
                val adapter =
                    KaomojiContentAdapter(models[position].data!!.textImages)
                recyclerView.adapter = adapter

                val appliedImageTextCategories =
                    Preferences.appliedImageTextCategories
                // Matching is by title text, so two categories with the same title would show the
                // same applied state.
                val isApplied =
                    appliedImageTextCategories.contains(models[position].data!!.textTitle)

                tvAdd.run {
                    if (isApplied) {
                        setTextColor(MainApplication.getContext().getColor(R.color.co90609b))
                        setBackgroundResource(
                            R.drawable.background_button_user2
                        )
                        show()
                        text = MainApplication.getContext().getString(R.string.text_use_applied)
                    } else {
                        show()
                        setTextColor(MainApplication.getContext().getColor(R.color.co6c5ce7))
                        setBackgroundResource(
                            R.drawable.background_button_user
                        )
                        text =
                            MainApplication.getContext().getString(R.string.text_use).replaceFirstChar { it.uppercase() }
                    }
                }
            }
        } else if (holder is AdViewHolder) {
            holder.binding.run {
                // Load the ad, then attach its view to this item once the callback delivers it
                holder.adJob?.cancel()
                val item = models[position]
                // The previous job was cancelled just above, so a recycled holder never has two
                // jobs attaching views into the same root.
                holder.adJob = scope.launch(Dispatchers.Main) {
                    item.loadAd()
                    item.adCallback?.let {
                        // collectLatest abandons work on an older view when a newer one arrives;
                        // values that are not HakiAdView are ignored, and with no adCallback
                        // nothing is attached.
                        it.collectLatest { childView ->
                            if (childView is HakiAdView) {
                                AdViewFactory.attachAdView(childView, root)
                            }
                        }
                    }
                }
            }
        }
    }

    fun findFirstThreeRowHeight(rv: RecyclerView) {
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts only after a detach has cleared the job, so a row bound and attached in the
        // same pass does not load its ad twice.
        if (holder is AdViewHolder && holder.adJob == null) {
            val position = holder.adapterPosition
            // adapterPosition is NO_POSITION when the item was removed or changes are still
            // pending, and binding is skipped then.
            if (position != RecyclerView.NO_POSITION) onBindViewHolder(holder, position)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is AdViewHolder) {
            // Clearing the job lets the next attach know the ad must be loaded again.
            holder.adJob?.cancel()
            holder.adJob = null
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // TYPE_AD here is the value getItemViewType returns for entries with null data.
        if (viewType == AdModel2.TYPE_AD) {
            return AdViewHolder(
                FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        return ViewHolder(
            KaomojiCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
