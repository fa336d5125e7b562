/*
 * The data layer's remote lookups: theme models, categories, stickers, customization component
 * files, and photo and GIF searches. The Giphy and track lookups return nullable types, so callers
 * must handle null; the others declare non-null results.
 */
package com.norletor.phonekeyboard.data.remote

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.data.remote.model.DataSortConfig
import com.norletor.phonekeyboard.data.remote.model.GiphyResponse
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.data.remote.model.UnsplashModel
import com.norletor.phonekeyboard.data.remote.model.UnsplashTrackResponse
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel

/**
 * The lookups are suspend functions; getSortConfig and getById return directly.
 */
interface RemoteDataSource {
    /**
     * Not suspend, so it can be called outside a coroutine, on whatever thread the caller is on.
     */
    fun getSortConfig(): DataSortConfig

    /**
     * getSortConfig and getById return directly without a continuation, unlike getByName and the
     * other lookups.
     */
    fun getById(id: Int): KeyboardModel?

    suspend fun getByName(name: String): KeyboardModel

    suspend fun getAll(): List<KeyboardModel>

    suspend fun getRandom(): KeyboardModel

    suspend fun getCategory(): List<KeyboardCategory>

    suspend fun getModelByCategory(categoryId: Int): List<KeyboardModel>

    suspend fun getStickers(): List<StickerModel>

    /**
     * offset counts the GIFs already loaded, as in Api.getGiphyTrending.
     */
    suspend fun getGiphyTrending(offset: Int): GiphyResponse?

    suspend fun getGiphyBySearch(offset: Int, query: String): GiphyResponse?

    suspend fun getAutoComponent(): List<AutoComponent>

    /**
     * There is one list per component kind; the font, key, effect, len and sound lookups share the
     * ItemComponentLocal type.
     */
    suspend fun getFontComponentFiles(): List<ItemComponentLocal>

    suspend fun getKeyComponentFiles(): List<ItemComponentLocal>

    suspend fun getEffectComponentFiles(): List<ItemComponentLocal>

    suspend fun getLenComponentFiles(): List<ItemComponentLocal>

    suspend fun getSoundComponentFiles(): List<ItemComponentLocal>

    /**
     * Unlike getPexelsPhoto, this takes a page size rather than a page number.
     */
    suspend fun getUnsplashPhoto(query: String, perPage: Int): List<UnsplashModel>

    suspend fun getPexelsPhoto(query: String, page: Int): List<PexelsModel>

    suspend fun trackPhotoDownload(photoId: String): UnsplashTrackResponse?
}
