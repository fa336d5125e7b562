/*
 * Turns a JSON list of ad entries stored in preferences into image cards. The list is parsed once
 * when the adapter is built. Each bound card loads its entry's image with Glide, and a tap passes
 * that entry's appId to the callback.
 */
package com.norletor.phonekeyboard.presentation.setting

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norletor.phonekeyboard.databinding.CarouselImageBinding
import com.norletor.phonekeyboard.setup.HakiPreferences
import util.ColorParser

class CarouselAdapter(
    val callback: (appId: String) -> Unit = {},
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    // Parsed only at construction, so later preference changes need a new adapter. A missing
    // preference gives "[]". Malformed JSON, or a null parse result that makes filterNotNull
    // throw, ends in an empty list.
    val adObjects: List<AdObject> = try {
        Gson().fromJson<List<AdObject>>(
            HakiPreferences.feat_list_ad_setting ?: "[]",
            object : TypeToken<List<AdObject>>() {}.type
        ).filterNotNull()
    } catch (ex: Exception) {
        ex.printStackTrace()
        emptyList()
    }

    override fun getItemCount() = adObjects.size

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        with(holder.binding) {
            // The image is decoded at full screen width by half that height, e.g. a screen 1080 px
            // wide gives 1080x540.
            Glide.with(root.context)
                .applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                .load(adObjects[position].image)
                .override(
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.widthPixels / 2
                )
                .into(root)
            root.setOnClickListener {
                callback(adObjects[position].appId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(CarouselImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class CarouselViewHolder(val binding: CarouselImageBinding) : RecyclerView.ViewHolder(binding.root)
}
