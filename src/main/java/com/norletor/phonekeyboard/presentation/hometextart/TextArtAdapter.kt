/*
 * A RecyclerView adapter that shows a mixed list of text-art category cards and ad slots, each
 * wrapped in AdModel2, where an entry with null data is an ad slot. submitList hands the list to
 * an AsyncListDiffer, which compares it with the previous list using the callback below and then
 * updates this adapter. getItemCount, getItemViewType and onBindViewHolder all read the differ's
 * current list. The view type picks the holder built in onCreateViewHolder. Card holders report
 * clicks through onClick, and ad holders run a coroutine in the given scope that loads the ad and
 * attaches it.
 */
package com.norletor.phonekeyboard.presentation.hometextart

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ads.AdViewFactory
import com.android.haki.ads.base.HakiAdView
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.databinding.ItemTextArtBinding
import app.binding.SimpleRootBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Ad-loading jobs are launched in scope, so cancelling that scope stops every pending ad load;
 * onClick does nothing unless a handler is passed.
 */
class TextArtAdapter(
    var scope: CoroutineScope,
    var onClick: (ImageTextCategories) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differUtil =
        object : DiffUtil.ItemCallback<AdModel2<ImageTextCategories>>() {
            override fun areItemsTheSame(
                oldItem: AdModel2<ImageTextCategories>,
                newItem: AdModel2<ImageTextCategories>
            ): Boolean {
                // Two ad slots count as the same item when their adCallback values are equal, and
                // two cards when their textTitle matches; an ad slot and a card are never the
                // same.
                return if (oldItem.data == null && newItem.data == null) {
                    oldItem.adCallback == newItem.adCallback
                } else if (oldItem.data != null && newItem.data != null) {
                    oldItem.data!!.textTitle == newItem.data!!.textTitle
                } else {
                    false
                }
            }

            override fun areContentsTheSame(
                oldItem: AdModel2<ImageTextCategories>,
                newItem: AdModel2<ImageTextCategories>
            ): Boolean {
                // Whether the row is rebound after an update depends on AdModel2's equals.
                return oldItem == newItem
            }
        }
    // Passing this adapter lets the differ send insert, remove, move and change updates straight
    // to it.
    private val differ = AsyncListDiffer(this, differUtil)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        return if (differ.currentList[position].data == null) {
            AdModel2.TYPE_AD
        } else {
            AdModel2.TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        when (holder) {
            is ViewHolder -> {
                holder.binding.let { binding ->
                    binding.root.setOnClickListener {
                        // The click handler uses the item captured at bind time; data is non-null
                        // here because only entries with data get this holder type.
                        onClick(item.data!!)
                    }
                    // Keep the item at the height of its first layout
                    binding.root.post {
                        // Posting defers this until after layout, so height holds the measured
                        // pixel value rather than 0.
                        val layoutParams = binding.root.layoutParams
                        layoutParams.height = binding.root.height
                        binding.root.layoutParams = layoutParams
                    }
                    // Let the title fill the remaining space, never smaller than its measured height
                    binding.title.post {
                        val layoutParams = binding.title.layoutParams
                        binding.title.minHeight = binding.title.height
                        layoutParams.height = 0
                        binding.title.layoutParams = layoutParams
                    }
                    val context = MainApplication.getContext()
                    // first() throws NoSuchElementException if a category has no text images.
                    binding.title.text = item.data!!.textImages.first()
                    // The button shows the downloaded style only when this category's title is
                    // stored in Preferences.appliedImageTextCategories. Otherwise it shows the
                    // download label with its first letter capitalised, so "download" becomes
                    // "Download".
                    if (Preferences.appliedImageTextCategories.contains(item.data!!.textTitle)) {
                        binding.button.setTextColor(context.getColor(R.color.theme_text_main))
                        binding.button.setCompoundDrawableTintList(context.getColorStateList(R.color.theme_text_main))
                        binding.button.setBackgroundResource(R.drawable.theme_selector_main)
                        binding.button.text = context.getString(R.string.downloaded)
                    } else {
                        binding.button.setTextColor(context.getColor(R.color.white))
                        binding.button.setCompoundDrawableTintList(context.getColorStateList(R.color.white))
                        binding.button.setBackgroundResource(R.drawable.theme_selector_danger)
                        binding.button.text = context.getString(R.string.download).replaceFirstChar { it.uppercase() }
                    }
                }
            }

            is AdViewHolder -> {
                holder.binding.let { binding ->
                    holder.adJob?.cancel()
                    holder.adJob = scope.launch(Dispatchers.Main) {
                        // After loadAd, each view emitted by adCallback is attached to rootLayout,
                        // but only if it is a HakiAdView. If adCallback is null, the job ends
                        // after loading.
                        item.loadAd()
                        item.adCallback?.collectLatest { view ->
                            (view as? HakiAdView)?.let { AdViewFactory.attachAdView(it, binding.rootLayout) }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AdModel2.TYPE_AD) {
            return AdViewHolder(
                SimpleRootBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_art, parent, false)
        // missingId records which lookup failed, button first and then title, so the exception
        // names the absent view's resource.
        var missingId = R.id.button
        val button = view.findViewById<TextView>(R.id.button)
        if (button != null) {
            missingId = R.id.title
            val title = view.findViewById<AppCompatTextView>(R.id.title)
            if (title != null) {
                return ViewHolder(ItemTextArtBinding.bind(view))
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    inner class ViewHolder(val binding: ItemTextArtBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AdViewHolder(val binding: SimpleRootBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the running ad coroutine so the next bind of this holder can cancel it.
         */
        var adJob: Job? = null
    }

    // The diff is computed off the main thread, so getItemCount keeps returning the old size until
    // the differ applies the new list.
    fun submitList(list: List<AdModel2<ImageTextCategories>>) {
        differ.submitList(list)
    }

}
