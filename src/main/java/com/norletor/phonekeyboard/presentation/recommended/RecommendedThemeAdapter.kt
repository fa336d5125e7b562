/*
 * Lays out keyboard theme previews for a RecyclerView: position 0 shows the first theme as a
 * single image, and every later position is a row of up to three more themes. getItemViewType
 * picks the holder kind by position, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder maps the position back to indexes in the shared themes list. Both kinds load
 * preview images through Glide with a shimmer thumbnail, and clicks pass the tapped KeyboardModel
 * to onClick.
 */
package com.norletor.phonekeyboard.presentation.recommended

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import app.binding.ImageHolderBinding
import app.binding.LinearRootBinding
import extensions.dpToPx
import util.ColorParser
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

class RecommendedThemeAdapter(
    var themes: List<KeyboardModel> = listOf(),
    var onClick: (KeyboardModel) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TYPE_FIRST = 1
    val TYPE_ROW = 2

    // The first theme gets its own item, the rest are grouped in rows of three
    override fun getItemCount() =
        if (themes.size == 0) 0
        else (1 + ceil((themes.size - 1) * 1f / 3)).roundToInt()

    // Only position 0 is TYPE_FIRST; every other position is TYPE_ROW, and onCreateViewHolder
    // turns these into ViewHolder and RowViewHolder.
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_FIRST
        }
        return TYPE_ROW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only position 0 reaches this branch, so themes[position] is the first theme; its item
        // gets an 8dp end margin on its RecyclerView params.
        if (holder is ViewHolder) {
            holder.binding.rootView.apply {
                layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                    setMargins(
                        0,
                        0,
                        8f.dpToPx(),
                        0
                    )
                }
            }
            val previewUrl = KeyboardMediaUtils.getPreviewUrl(themes[position], false)
            // Default options go onto the request manager before the request is built, so the
            // chained load uses them; the shimmer drawable shows as a thumbnail while the preview
            // loads.
            val requestManager = Glide.with(holder.binding.rootView)
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
            requestManager
                .load(previewUrl)
                .thumbnail(Glide.with(holder.binding.rootView).load(R.drawable.shimmer_effect))
                .dontAnimate()
                .into(holder.binding.imageView)
            // The listener reads themes[position] at click time, using the position captured when
            // the holder was bound.
            holder.binding.rootView.setOnClickListener {
                onClick.invoke(themes[position])
            }

        } else if (holder is RowViewHolder) {
            // Row p covers indexes (p-1)*3+1 up to but not including p*3+1, clipped to the list
            // size; with 8 themes, getItemCount gives 1 + ceil(7/3) = 4 items, and row 3 is
            // subList(7, 8), a single theme.
            val models = themes.subList((position - 1) * 3 + 1, min(themes.size, position * 3 + 1))
            holder.binding.rootView.apply {
                // A recycled row still holds the image views from its last bind, so they are
                // removed before new ones are added.
                removeAllViews()
            }
            for (i in models.indices) {
                val model = models[i]
                val viewBinding = ImageHolderBinding.inflate(
                    LayoutInflater.from(holder.binding.rootView.context),
                    holder.binding.rootView
                )
                // Top and bottom margins change by 2.67dp per index, so each of the three images
                // gets 5.33dp in total, split 0/5.33, 2.67/2.67 and 5.33/0.
                val topMargin = when (i) {
                    0 -> 0
                    1 -> 2.6666667f.dpToPx()
                    else -> 5.3333335f.dpToPx()
                }

                val bottomMargin = when (i) {
                    0 -> 5.3333335f.dpToPx()
                    1 -> 2.6666667f.dpToPx()
                    else -> 0
                }
                viewBinding.rootView.apply {
                    // The cast expects the inflated item to carry LinearLayout params from the row
                    // root it was inflated against.
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(
                            4f.dpToPx(),
                            topMargin,
                            4f.dpToPx(),
                            bottomMargin
                        )
                    }
                }
                // A null preview URL skips the image load, but the item and its click handler are
                // still added.
                KeyboardMediaUtils.getPreviewUrl(model, false)?.let {
                    val requestManager = Glide.with(viewBinding.rootView)
                    requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                    requestManager
                        .load(it)
                        .thumbnail(
                            Glide.with(viewBinding.rootView).load(R.drawable.shimmer_effect)
                        )
                        .into(viewBinding.imageView)
                }
                viewBinding.rootView.setOnClickListener { onClick.invoke(model) }
                holder.binding.rootView.addView(viewBinding.rootView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ROW builds the single-image holder.
        if (viewType == TYPE_ROW) {
            val binding = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent)
            return RowViewHolder(binding)
        } else {
            val binding = ImageHolderBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ViewHolder(
                binding
            )
        }

    }

    inner class ViewHolder(val binding: ImageHolderBinding) : RecyclerView.ViewHolder(binding.rootView)
    inner class RowViewHolder(val binding: LinearRootBinding) :
        RecyclerView.ViewHolder(binding.rootView)

}
