/*
 * Implements the Api interface by building Ktor GET requests and handing each one to the Ktorfit
 * converter helper, which runs the request and decodes the body into the method's return type. The
 * endpoints fall into two groups. Keyboard themes, categories and stickers use paths appended to
 * the converter's baseUrl. Pexels, Giphy and Unsplash use absolute URLs passed through
 * ContentHosts.resolve. Every method has the same shape: a TypeData describing the result, a
 * builder lambda that sets method, URL, query parameters and headers, and a force-unwrap of the
 * decoded value. _converter must be assigned before any method is called.
 */
package com.norletor.phonekeyboard.data.remote

import com.norletor.phonekeyboard.data.remote.model.GiphyResponse
import com.norletor.phonekeyboard.data.remote.model.PexelsResponse
import com.norletor.phonekeyboard.data.remote.model.UnsplashModel
import com.norletor.phonekeyboard.data.remote.model.UnsplashResponse
import com.norletor.phonekeyboard.data.remote.model.UnsplashTrackResponse
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Implementation of [Api].
 */
class _ApiImpl : Api, KtorfitInterface {

    /**
     * Holds both the request executor and baseUrl. Because it is lateinit, reading it before it is
     * assigned throws UninitializedPropertyAccessException rather than returning null.
     */
    override lateinit var _converter: KtorfitConverterHelper

    override suspend fun getAll(): List<KeyboardModel> {
        // TypeData pairs the qualified type name with Ktor's reified typeInfo so the converter
        // knows the full generic type List<KeyboardModel>. The trailing !! turns a null result
        // from the converter into a NullPointerException, so callers never see null.
        return _converter.suspendRequest<List<KeyboardModel>, List<KeyboardModel>>(
            TypeData.createTypeData(
                qualifiedTypename = "kotlin.collections.List<com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel>",
                typeInfo = typeInfo<List<KeyboardModel>>(),
            ),
        ) {
            this.method = HttpMethod.Get
            this.url.takeFrom("${_converter.baseUrl}all")
        }!!
    }

    override suspend fun getByName(
        name: String,
    ): KeyboardModel {
        return _converter.suspendRequest<KeyboardModel, KeyboardModel>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel",
                typeInfo = typeInfo<KeyboardModel>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // encodeURLParameter percent-escapes reserved characters so the name stays a single
            // path segment. For example, "dark blue" becomes "dark%20blue" and a "/" becomes "%2F"
            // instead of adding another level to the path.
            this.url.takeFrom("${_converter.baseUrl}theme/${name.encodeURLParameter()}")
        }!!
    }

    override suspend fun getCategories(): List<KeyboardCategory> {
        return _converter.suspendRequest<List<KeyboardCategory>, List<KeyboardCategory>>(
            TypeData.createTypeData(
                qualifiedTypename = "kotlin.collections.List<com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory>",
                typeInfo = typeInfo<List<KeyboardCategory>>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // As with the other backend calls, the relative path "category" relies on baseUrl's
            // trailing slash.
            this.url.takeFrom("${_converter.baseUrl}category")
        }!!
    }

    override suspend fun getCuratedPhoto(
        token: String,
        perPage: Int,
        page: Int,
    ): PexelsResponse {
        return _converter.suspendRequest<PexelsResponse, PexelsResponse>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.`data`.remote.model.PexelsResponse",
                typeInfo = typeInfo<PexelsResponse>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // url() parses the resolved string and replaces the builder's whole URL, so query
            // parameters must be added after this line and not before.
            url(ContentHosts.resolve("https://api.pexels.com/v1/curated"))
            // Each parameter value is converted with toString and appended to the query string.
            // For example, perPage 15 and page 2 give "?per_page=15&page=2".
            parameter("per_page", perPage)
            parameter("page", page)
            headers {
                // The token is sent verbatim as the Authorization header, so the caller must pass
                // exactly the value the header should carry.
                append(name = "Authorization", value = token)
            }
        }!!
    }

    override suspend fun getGiphyBySearch(
        apiKey: String,
        limit: Int,
        rating: String,
        search: String,
        offset: Int,
        lang: String,
    ): GiphyResponse {
        return _converter.suspendRequest<GiphyResponse, GiphyResponse>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.`data`.remote.model.GiphyResponse",
                typeInfo = typeInfo<GiphyResponse>(),
            ),
        ) {
            this.method = HttpMethod.Get
            url(ContentHosts.resolve("https://api.giphy.com/v1/gifs/search"))
            // Giphy authenticates through the api_key query parameter rather than a header, which
            // is why there is no headers block here.
            parameter("api_key", apiKey)
            parameter("limit", limit)
            parameter("rating", rating)
            // The user's search text goes in as "q". Ktor encodes it when building the URL, so
            // spaces and symbols in the text need no escaping beforehand.
            parameter("q", search)
            parameter("offset", offset)
            parameter("lang", lang)
        }!!
    }

    override suspend fun getGiphyTrending(
        apiKey: String,
        limit: Int,
        rating: String,
        offset: Int,
        lang: String,
    ): GiphyResponse {
        return _converter.suspendRequest<GiphyResponse, GiphyResponse>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.`data`.remote.model.GiphyResponse",
                typeInfo = typeInfo<GiphyResponse>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // Trending takes the same parameters as search, except for "q".
            url(ContentHosts.resolve("https://api.giphy.com/v1/gifs/trending"))
            parameter("api_key", apiKey)
            parameter("limit", limit)
            parameter("rating", rating)
            parameter("offset", offset)
            parameter("lang", lang)
        }!!
    }

    override suspend fun getModelByCategory(
        categoryId: Int,
    ): List<KeyboardModel> {
        return _converter.suspendRequest<List<KeyboardModel>, List<KeyboardModel>>(
            TypeData.createTypeData(
                qualifiedTypename = "kotlin.collections.List<com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel>",
                typeInfo = typeInfo<List<KeyboardModel>>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // The Int is turned into a string and then path-encoded, which leaves its digits
            // unchanged. For example, 7 gives "category/7" and -3 gives "category/-3".
            this.url.takeFrom("${_converter.baseUrl}category/${"$categoryId".encodeURLPath()}")
        }!!
    }

    override suspend fun getPexelsPhoto(
        token: String,
        query: String,
        perPage: Int,
        page: Int,
        orientation: String,
    ): PexelsResponse {
        return _converter.suspendRequest<PexelsResponse, PexelsResponse>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.`data`.remote.model.PexelsResponse",
                typeInfo = typeInfo<PexelsResponse>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // Unlike curated photos, search also sends query and orientation, but authenticates
            // with the same verbatim Authorization header.
            url(ContentHosts.resolve("https://api.pexels.com/v1/search"))
            parameter("query", query)
            parameter("per_page", perPage)
            parameter("page", page)
            parameter("orientation", orientation)
            headers {
                append(name = "Authorization", value = token)
            }
        }!!
    }

    override suspend fun getStickers(): List<StickerModel> {
        return _converter.suspendRequest<List<StickerModel>, List<StickerModel>>(
            TypeData.createTypeData(
                qualifiedTypename = "kotlin.collections.List<com.norletor.phonekeyboard.service.keyboard.model.StickerModel>",
                typeInfo = typeInfo<List<StickerModel>>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // The two-segment path "sticker/all" is appended to baseUrl in the same way as the
            // other backend paths.
            this.url.takeFrom("${_converter.baseUrl}sticker/all")
        }!!
    }

    override suspend fun getUnsplashPhoto(
        clientId: String,
        query: String,
        perPage: Int,
        page: Int,
        contentFilter: String,
        orientation: String,
    ): UnsplashResponse {
        return _converter.suspendRequest<UnsplashResponse, UnsplashResponse>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.`data`.remote.model.UnsplashResponse",
                typeInfo = typeInfo<UnsplashResponse>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // Unsplash requests authenticate with client_id in the query string rather than in a
            // header.
            url(ContentHosts.resolve("https://api.unsplash.com/search/photos"))
            parameter("client_id", clientId)
            parameter("query", query)
            parameter("per_page", perPage)
            parameter("page", page)
            parameter("content_filter", contentFilter)
            parameter("orientation", orientation)
            headers {
                // Every Unsplash request in this class adds the header Accept-Version: v1.
                append(name = "Accept-Version", value = "v1")
            }
        }!!
    }

    override suspend fun getUnsplashRandomPhoto(
        clientId: String,
        perPage: Int,
        page: Int,
        contentFilter: String,
        orientation: String,
        count: Int,
    ): List<UnsplashModel> {
        return _converter.suspendRequest<List<UnsplashModel>, List<UnsplashModel>>(
            TypeData.createTypeData(
                qualifiedTypename = "kotlin.collections.List<com.norletor.phonekeyboard.`data`.remote.model.UnsplashModel>",
                typeInfo = typeInfo<List<UnsplashModel>>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // This endpoint decodes into a bare List<UnsplashModel>, not a wrapper response like
            // the search call, so its TypeData names the list type.
            url(ContentHosts.resolve("https://api.unsplash.com/photos/random"))
            parameter("client_id", clientId)
            parameter("per_page", perPage)
            parameter("page", page)
            parameter("content_filter", contentFilter)
            parameter("orientation", orientation)
            // count is sent alongside per_page and page. All six values are appended in the order
            // written.
            parameter("count", count)
            headers {
                append(name = "Accept-Version", value = "v1")
            }
        }!!
    }

    override suspend fun trackPhoto(
        id: String,
        clientId: String,
    ): UnsplashTrackResponse {
        return _converter.suspendRequest<UnsplashTrackResponse, UnsplashTrackResponse>(
            TypeData.createTypeData(
                qualifiedTypename = "com.norletor.phonekeyboard.`data`.remote.model.UnsplashTrackResponse",
                typeInfo = typeInfo<UnsplashTrackResponse>(),
            ),
        ) {
            this.method = HttpMethod.Get
            // id is encoded with encodeURLParameter, so a value containing "/" or "?" stays inside
            // its own path segment instead of altering the URL.
            url(ContentHosts.resolve("https://api.unsplash.com//photos/${id.encodeURLParameter()}/download"))
            // Only client_id goes in the query here, and the decoded result is an
            // UnsplashTrackResponse.
            parameter("client_id", clientId)
            headers {
                append(name = "Accept-Version", value = "v1")
            }
        }!!
    }
}
