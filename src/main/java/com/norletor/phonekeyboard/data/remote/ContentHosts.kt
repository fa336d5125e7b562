package com.norletor.phonekeyboard.data.remote

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.norletor.phonekeyboard.utils.Preferences
import java.io.InputStream

/**
 * The content hosts the app fetches from, all served from one base URL, the setting
 * Preferences.apiBaseUrl (also the API's base): https://host/path becomes <base>host/path.
 */
object ContentHosts {
    private val hosts = setOf(
        "assets.example", "cdn.example", "content.example", "media-cdn.example", "stickers.example",
        "norletor-funny-zone.b-cdn.net", "i.giphy.com", "api.giphy.com", "api.pexels.com",
        "api.unsplash.com", "images.pexels.com", "images.unsplash.com",
    )

    @JvmStatic
    val baseUrl: String get() = Preferences.apiBaseUrl

    /** The url on the base URL when its host is a content host, else the url itself. */
    @JvmStatic
    fun resolve(url: String): String {
        val hostAndPath = url.removePrefix("https://").removePrefix("http://")
        return if (hostAndPath != url && hostAndPath.substringBefore('/') in hosts) baseUrl + hostAndPath else url
    }

    /** Glide's loader for image URLs on the content hosts (registered by utils.GlideModule). */
    class ImageLoader(private val urls: ModelLoader<GlideUrl, InputStream>) : ModelLoader<String, InputStream> {
        override fun handles(model: String) = resolve(model) != model

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
            urls.buildLoadData(GlideUrl(resolve(model)), width, height, options)

        class Factory : ModelLoaderFactory<String, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) =
                ImageLoader(factory.build(GlideUrl::class.java, InputStream::class.java))

            override fun teardown() {}
        }
    }
}
