/*
 * Stand-in for the Giphy UI SDK (com.giphy.sdk:ui), which the registry does not serve: a grid of
 * GIF previews. The content is fetched from the Giphy REST API with the key given to
 * Giphy.configure (no key, no request: the grid stays empty); recents are the GIFs picked in this
 * process. A tap hands the GIF to the callback and adds it to the recents.
 */
package com.giphy.sdk.ui.views

import com.norletor.phonekeyboard.data.remote.ContentHosts
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.pagination.GPHContent
import com.google.gson.JsonParser
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Only Context and attrs go on to FrameLayout; this grid reads none of the Giphy XML attributes
 * such as gphSpanCount or gphDirection, which the SDK's GiphyGridView applies.
 */
class GiphyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var callback: GPHGridCallback? = null

    private val items = ArrayList<Media>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var request = 0
    private val recyclerView = RecyclerView(context).apply {
        // The grid is fixed at three vertical columns, while the SDK's grid lets its span count
        // and direction be changed.
        layoutManager = GridLayoutManager(context, 3)
        adapter = GridAdapter()
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setContent(content: GPHContent?) {
        val current = ++request
        if (content == null) {
            show(current, emptyList())
            return
        }
        if (content.kind == GPHContent.Kind.RECENTS) {
            show(current, recents.toList())
            return
        }
        val key = Giphy.apiKey
        if (key.isNullOrEmpty()) {
            show(current, emptyList())
            return
        }
        executor.execute {
            val result = try {
                fetch(content, key)
            } catch (e: Exception) {
                emptyList()
            }
            mainHandler.post { show(current, result) }
        }
    }

    private fun show(current: Int, media: List<Media>) {
        if (current != request) return
        items.clear()
        items.addAll(media)
        recyclerView.adapter?.notifyDataSetChanged()
        callback?.contentDidUpdate(items.size)
    }

    private fun fetch(content: GPHContent, apiKey: String): List<Media> {
        val key = URLEncoder.encode(apiKey, "UTF-8")
        val type = if (content.mediaType.name == "sticker") "stickers" else "gifs"
        val url = if (content.kind == GPHContent.Kind.TRENDING) {
            "https://api.giphy.com/v1/$type/trending?api_key=$key&limit=50"
        } else {
            "https://api.giphy.com/v1/$type/search?api_key=$key&limit=50&q=" + URLEncoder.encode(content.query, "UTF-8")
        }
        val json = URL(ContentHosts.resolve(url)).readText()
        val data = JsonParser.parseString(json).asJsonObject.getAsJsonArray("data")
        return data.map { element ->
            val item = element.asJsonObject
            val id = item.get("id").asString
            val preview = item.getAsJsonObject("images")?.getAsJsonObject("fixed_width_small")?.get("url")?.asString
            Media(id, Images(id, preview))
        }
    }

    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.width / 3
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val media = items[position]
            val image = holder.itemView as ImageView
            Glide.with(image).load(media.images.previewUrl).into(image)
            image.setOnClickListener {
                recents.removeAll { it.id == media.id }
                recents.add(0, media)
                callback?.didSelectMedia(media)
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val recents = ArrayList<Media>()
    }
}
