/*
 * Each suspend method of this Ktorfit interface becomes one GET request, and its JSON body is
 * decoded into the return type. Relative paths such as "all" resolve against the configured base
 * URL, while the photo and GIF methods name absolute URLs on the Pexels, Giphy and Unsplash hosts.
 * Default arguments fill in the credential, page size, first page and filters, so callers usually
 * pass only a query and a page or offset.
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
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Header
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

/**
 * The backend on the Ktorfit base URL and the Giphy, Pexels and Unsplash APIs; _ApiImpl builds
 * the requests.
 */
interface Api {
    /**
     * Requests <base>all and decodes a JSON array of themes.
     */
    @GET("all")
    suspend fun getAll(): List<KeyboardModel>

    /**
     * The name goes into the path, so "neon" requests theme/neon.
     */
    @GET("theme/{name}")
    suspend fun getByName(@Path("name") name: String): KeyboardModel

    @GET("category")
    suspend fun getCategories(): List<KeyboardCategory>

    /**
     * A categoryId of 3 requests category/3.
     */
    @GET("category/{categoryId}")
    suspend fun getModelByCategory(@Path("categoryId") categoryId: Int): List<KeyboardModel>

    @GET("sticker/all")
    suspend fun getStickers(): List<StickerModel>

    /**
     * Pexels takes its credential in the Authorization header, whereas Giphy and Unsplash take
     * theirs as a query parameter.
     */
    @GET("https://api.pexels.com/v1/curated")
    suspend fun getCuratedPhoto(
        @Header("Authorization") token: String = PEXELS_KEY,
        @Query("per_page") perPage: Int = unsplashItemPerPage,
        @Query("page") page: Int = 1,
    ): PexelsResponse

    /**
     * Pages are numbered from 1; with the default of 10 per page, page 2 returns results 11 to 20.
     */
    @GET("https://api.pexels.com/v1/search")
    suspend fun getPexelsPhoto(
        @Header("Authorization") token: String = PEXELS_KEY,
        @Query("query") query: String,
        @Query("per_page") perPage: Int = unsplashItemPerPage,
        @Query("page") page: Int = 1,
        @Query("orientation") orientation: String = "landscape",
    ): PexelsResponse

    /**
     * Giphy pages by offset rather than by page number: once 20 GIFs are loaded, offset 20 asks
     * for the next 10.
     */
    @GET("https://api.giphy.com/v1/gifs/trending")
    suspend fun getGiphyTrending(
        @Query("api_key") apiKey: String = GIPHY_KEY,
        @Query("limit") limit: Int = unsplashItemPerPage,
        @Query("rating") rating: String = "g",
        @Query("offset") offset: Int = 0,
        @Query("lang") lang: String = "en",
    ): GiphyResponse

    /**
     * search has no default but follows defaulted parameters, so Kotlin callers pass it by name.
     */
    @GET("https://api.giphy.com/v1/gifs/search")
    suspend fun getGiphyBySearch(
        @Query("api_key") apiKey: String = GIPHY_KEY,
        @Query("limit") limit: Int = unsplashItemPerPage,
        @Query("rating") rating: String = "g",
        @Query("q") search: String,
        @Query("offset") offset: Int = 0,
        @Query("lang") lang: String = "en",
    ): GiphyResponse

    @GET("https://api.unsplash.com/search/photos")
    suspend fun getUnsplashPhoto(
        @Query("client_id") clientId: String = UNSPLASH_KEY,
        @Query("query") query: String,
        @Query("per_page") perPage: Int = unsplashItemPerPage,
        @Query("page") page: Int = 1,
        @Query("content_filter") contentFilter: String = "high",
        @Query("orientation") orientation: String = "landscape",
    ): UnsplashResponse

    /**
     * This endpoint returns a JSON array rather than a wrapper object. count defaults to perPage,
     * so passing perPage = 5 alone also asks for 5 photos.
     */
    @GET("https://api.unsplash.com/photos/random")
    suspend fun getUnsplashRandomPhoto(
        @Query("client_id") clientId: String = UNSPLASH_KEY,
        @Query("per_page") perPage: Int = unsplashItemPerPage,
        @Query("page") page: Int = 1,
        @Query("content_filter") contentFilter: String = "high",
        @Query("orientation") orientation: String = "landscape",
        @Query("count") count: Int = perPage,
    ): List<UnsplashModel>

    /**
     * The photo id goes into the download path, with only the client_id query beside it.
     */
    @GET("https://api.unsplash.com//photos/{id}/download")
    suspend fun trackPhoto(
        @Path("id") id: String,
        @Query("client_id") clientId: String = UNSPLASH_KEY,
    ): UnsplashTrackResponse

    /**
     * These values are compile-time constants, which lets them serve as the default arguments
     * above.
     */
    companion object {
        /**
         * Page size of the photo and GIF requests; screens divide the loaded count by it to get the
         * next page.
         */
        const val unsplashItemPerPage = 10

        // The first commit carries no API keys; without one the services refuse the request and
        // the callers fall back to empty lists.
        const val GIPHY_KEY = ""
        const val PEXELS_KEY = ""
        const val UNSPLASH_KEY = ""
    }
}
