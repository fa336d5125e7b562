/*
 * Lays out stickers so that position 0 holds the first sticker alone and each later position holds
 * a pair of the stickers that follow. getItemCount and getItemViewType define that mapping, and
 * onCreateViewHolder picks an image holder or a row holder by view type. onBindViewHolder turns
 * the position back into sticker indices, loads previews with Glide and sends taps to onClick with
 * the sticker.
 */
package com.norletor.phonekeyboard.presentation.recommended

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import app.binding.ImageRootBinding
import app.binding.LinearRootBinding
import util.ColorParser
import extensions.dpToPx
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

class RecommendedStickerAdapter(
    var stickers: List<StickerModel> = listOf(),
    var onClick: (StickerModel) -> Unit = { _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // This is the view type for position 0, the lone sticker; TYPE_ROW covers every other
    // position.
    val TYPE_FIRST = 1
    val TYPE_ROW = 2

    override fun getItemCount(): Int {
        // the first sticker is shown alone, the rest in rows of two
        return if (stickers.size == 0) 0 else (1f + ceil((stickers.size - 1) * 1.0f / 2)).roundToInt()
    }

    override fun getItemViewType(pos: Int): Int {
        return if (pos == 0) TYPE_FIRST else TYPE_ROW
    }

    inner class ViewHolder(val binding: ImageRootBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    inner class RowViewHolder(val binding: LinearRootBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ROW){
            RowViewHolder(LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else {
            ViewHolder(ImageRootBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder){
            val rootView = holder.binding.rootView
            val params = rootView.layoutParams as RecyclerView.LayoutParams
            params.setMargins(0,0,8f.dpToPx(),0)
            rootView.layoutParams = params
            val item = stickers[position]

            val previewUrl = item.previewImagePath
            // When the preview path is null nothing is loaded, so the image view keeps whatever it
            // already shows.
            previewUrl?.let {
                val requestManager = Glide.with(holder.binding.rootView)
                requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                // Decoding is capped at half the screen width on each side, and the ic_loading
                // drawable is shown while the preview loads.
                requestManager.load(previewUrl)
                        .override(holder.binding.rootView.resources.displayMetrics.widthPixels/2,
                            holder.binding.rootView.resources.displayMetrics.widthPixels/2)
                    .thumbnail(Glide.with(holder.binding.rootView).load(R.drawable.ic_loading))
                    .into(holder.binding.imageView)
            }

            // A ViewHolder is only created for position 0, so this always reports stickers[0].
            rootView.setOnClickListener { onClick(stickers[position]) }

        } else if(holder is RowViewHolder){
            // Row p covers sticker indices 2p-1 and 2p, and min clips the end of the last row. For
            // example, 6 stickers with p = 3 give subList(5, 6), which is just sticker 5.
            val itemsSlice = stickers.subList((position-1)*2+1, min(stickers.size, position*2+1))

            // Recycled rows still hold the previous stickers' views, so those views are removed
            // before the new ones are added.
            holder.binding.rootView.removeAllViews()

            itemsSlice.forEachIndexed { i, item ->
                val itemBinding = ImageRootBinding.inflate(LayoutInflater.from(holder.binding.rootView.context),
                    holder.binding.rootView)
                // The first sticker in a row gets an 8dp bottom margin and the second an 8dp top
                // margin.
                val topMargin = if (i == 0) 0f.dpToPx() else 8f.dpToPx()
                val bottomMargin = if (i == 0) 8f.dpToPx() else 0
                val view = itemBinding.rootView
                val params = view.layoutParams as LinearLayout.LayoutParams
                params.setMargins(4f.dpToPx(),topMargin,4f.dpToPx(),bottomMargin)
                view.layoutParams = params

                //ui bindings
                val previewUrl = item.previewImagePath
                val requestManager = Glide.with(view)
                requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                requestManager.load(previewUrl)
                    .override(view.resources.displayMetrics.widthPixels/2,
                        view.resources.displayMetrics.widthPixels/2)
                    .thumbnail(Glide.with(view).load(R.drawable.ic_loading))
                    .into(itemBinding.imageView)
                // Each listener captures its own item rather than the row position.
                view.setOnClickListener { onClick(item) }

                holder.binding.rootView.addView(view)
            }
        }
    }


}
