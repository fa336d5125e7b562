/*
 * Shows RewardedAdModel items through an AsyncListDiffer. The constructor list is submitted at
 * init and setModels submits later ones, so differ.currentList, not models, drives counting,
 * typing and diffing. getItemViewType picks ad, data or other from the wrapped data.
 * onCreateViewHolder then inflates the matching binding and sizes non-ad cards to half the
 * parent's width.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import ui.base.AdViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import app.binding.CardThemeBinding
import app.binding.SimpleRootBinding
import app.binding.ThemeDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import extensions.DensityUtils

class KeyboardModelAdapter(
    val models: List<RewardedAdModel>,
    val isHome: Boolean = false,
    var shouldShowName: Boolean = true,
    val scope: CoroutineScope = GlobalScope,
    var onClick: (Any, Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TYPE_AD = AdModel.TYPE_AD
        val TYPE_DATA = AdModel.TYPE_DATA
        /**
         * Used for any data that is neither null nor a KeyboardModel.
         */
        const val TYPE_OTHERS = 3
    }

    class ViewHolder(val binding: ThemeDetailBinding) : RecyclerView.ViewHolder(binding.root)
    class GiphyViewHolder(val binding: CardThemeBinding) : RecyclerView.ViewHolder(binding.root)

    // Rows match when their wrapped data is equal. A matched row is redrawn only when the whole
    // pair differs, isRewarded included.
    private val differCallback = object : DiffUtil.ItemCallback<RewardedAdModel>() {
        override fun areItemsTheSame(oldItem: RewardedAdModel, newItem: RewardedAdModel): Boolean {
            return oldItem.model.data == newItem.model.data
        }

        override fun areContentsTheSame(
            oldItem: RewardedAdModel, newItem: RewardedAdModel
        ): Boolean {
            return oldItem == newItem
        }
    }
    val differ = AsyncListDiffer(this, differCallback)

    init {
        differ.submitList(models)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // Null data marks an ad slot.
        return when (differ.currentList[position].model.data) {
            null -> {
                TYPE_AD
            }
            is KeyboardModel -> TYPE_DATA
            else -> TYPE_OTHERS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No per-item binding is done here
        if (holder is AdViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_AD) {
            AdViewHolder(
                SimpleRootBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
        } else {
            val binding = if (viewType == TYPE_DATA) {
                ThemeDetailBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            } else {
                CardThemeBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            }
            (binding.root as ViewGroup).run {
                // Non-ad cards get half the parent's inner width. With measuredWidth 1080 and 24
                // px padding on each side, (1080 - 48) / 2 = 516 px, plus the
                // DensityUtils.dpToPx(4f) margin on the left and right. The parent's measurement
                // is read at creation time. The cast throws if the inflated root's params are not
                // MarginLayoutParams.
                val p = layoutParams as ViewGroup.MarginLayoutParams
                p.width = (parent.measuredWidth - parent.paddingLeft - parent.paddingRight) / 2
                p.setMargins(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(4f), 0)
                layoutParams = p
            }
            // viewType already chose the binding above, so each cast matches what was inflated.
            if (viewType == TYPE_DATA) {
                ViewHolder(binding as ThemeDetailBinding)
            } else {
                GiphyViewHolder(binding as CardThemeBinding)
            }
        }
    }

    // The diff is computed off the main thread, so currentList and getItemCount change only once
    // it is applied. The models property keeps the first list.
    fun setModels(models: List<RewardedAdModel>) {
        differ.submitList(models)
    }
}
