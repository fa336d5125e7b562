/*
 * Puts a local store and a remote source behind one API for keyboard themes, stickers, clipboard
 * entries, stock photos, GIFs and downloadable components. Theme and sticker reads mostly go to
 * the remote source, while inserts, deletes and the local and custom lists use the local one.
 * Photo and GIF lookups turn failures into empty lists, and the category-based ones first load a
 * bundled JSON map to turn a category into a search query. Search colors and suggestions are
 * parsed from preference strings, and component lists get their download flag recomputed from
 * files on the device.
 */
package com.norletor.phonekeyboard.data

import app.AppContextHolder
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.data.local.LocalDataSource
import com.norletor.phonekeyboard.data.remote.RemoteDataSource
import com.norletor.phonekeyboard.data.remote.model.CategorySearchModel
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.data.remote.model.SearchType
import com.norletor.phonekeyboard.data.search.SearchColor
import com.norletor.phonekeyboard.data.search.SearchColorModel
import com.norletor.phonekeyboard.data.search.SearchSuggestionMap
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.RecommendedImageCategory
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import com.norletor.phonekeyboard.setup.HakiPreferences
import com.norletor.phonekeyboard.utils.getPreviewUrl
import java.io.File
import java.lang.reflect.Type

/**
 * Holds no state of its own, so every call goes straight to one of the two data sources.
 */
class KeyboardModelRepository(
    val localDataSource: LocalDataSource,
    val remoteDataSource: RemoteDataSource
) {

    suspend fun getAll(): List<KeyboardModel> {
        return remoteDataSource.getAll()
    }

    suspend fun getCategory(): List<KeyboardCategory> {
        return remoteDataSource.getCategory()
    }

    suspend fun getModelByCategory(categoryId: Int): List<KeyboardModel> {
        // The list is shuffled again on every call, so two calls for the same category can come
        // back in different orders.
        return remoteDataSource.getModelByCategory(categoryId).shuffled()
    }

    suspend fun getByName(name: String): KeyboardModel {
        return remoteDataSource.getByName(name)
    }

    /**
     * The remote source is asked only when the local source returns null for this id.
     */
    fun getById(id: Int) = localDataSource.getById(id) ?: remoteDataSource.getById(id)

    suspend fun getRandom(): KeyboardModel {
        return remoteDataSource.getRandom()
    }

    fun getLocal(): List<KeyboardModel> {
        // This filter and the one in getAllCustom split the local list on CUSTOM_CATEGORY_ID, so
        // between them they return every local model exactly once.
        return localDataSource.getAll().filterNot { it.categoryId == KeyboardModel.CUSTOM_CATEGORY_ID }
    }

    fun getAllCustom(): List<KeyboardModel> {
        return localDataSource.getAll().filter { it.categoryId == KeyboardModel.CUSTOM_CATEGORY_ID }
    }

    suspend fun save(name: String): KeyboardModel {
        // apply returns the fetched model itself after storing it. If getByName throws, nothing is
        // inserted.
        return getByName(name).apply {
            insert(this)
        }
    }

    suspend fun track(photoId: String) = remoteDataSource.trackPhotoDownload(photoId)

    fun insert(keyboardModel: KeyboardModel) {
        localDataSource.insert(keyboardModel)
    }

    fun delete(keyboardModel: KeyboardModel) {
        localDataSource.delete(keyboardModel)
    }

    //Sticker
    suspend fun getStickers(): List<StickerModel> {
        return remoteDataSource.getStickers()
    }

    fun insert(stickerModel: StickerModel) {
        localDataSource.insert(stickerModel)
    }

    fun delete(stickerModel: StickerModel) {
        localDataSource.delete(stickerModel)
    }

    fun getLocalSticker(): List<StickerModel> {
        return localDataSource.getAllSticker()
    }

    //CLIPBOARD
    fun getClipboardMessages(): List<ClipboardModel> {
        // Newest first: entries with times 5, 9 and 7 come back in the order 9, 7, 5.
        return localDataSource.getClipboardMessages().sortedByDescending { it.time }
    }

    fun insertClipboardMessage(clipboardModel: ClipboardModel) {
        localDataSource.insertClipboardMessage(clipboardModel)
    }

    fun deleteClipboardMessage(clipboardModel: ClipboardModel) {
        localDataSource.deleteClipboardMessage(clipboardModel)
    }

    suspend fun getPexelsPhoto(
        query: String,
        page: Int
    ): List<PexelsModel> {
        return try {
            // A null result and any exception both become an empty list, so callers cannot tell a
            // failure from a search that found nothing.
            remoteDataSource.getPexelsPhoto(query, page) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun getPexelsPhotoByCategory(
        category: KeyboardCategory,
        page: Int
    ): List<PexelsModel>? {
        return try {
            val searchCategories = getSearchCategory()
            val query = category.getQueryFromSearchCategories(
                categories = searchCategories,
                type = SearchType.PEXELS
            )
            // A category with no query for this source returns an empty list from the whole
            // function, and the remote source is never called.
            if (query.isEmpty()) return emptyList()
            remoteDataSource.getPexelsPhoto(query, page)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * The return type is inferred. Both a null response and an exception give an empty list.
     */
    suspend fun getGiphyTrending(page: Int) = try {
        remoteDataSource.getGiphyTrending(page)?.data ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }

    suspend fun getGiphyBySearch(page: Int, query: String) = try {
        remoteDataSource.getGiphyBySearch(page, query)?.data ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }

    suspend fun getGiphyByCategory(
        page: Int,
        category: KeyboardCategory
    ): List<GiphyModel> {
        return try {
            val searchCategories = getSearchCategory()
            val query = category.getQueryFromSearchCategories(
                categories = searchCategories,
                type = SearchType.GIPHY
            )
            if (query.isEmpty()) return emptyList()
            remoteDataSource.getGiphyBySearch(page, query)?.data ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun getSearchCategory(): List<CategorySearchModel> {
        // The raw resource is read and parsed again on every call; nothing is cached.
        val inputStream = AppContextHolder.context.resources.openRawResource(R.raw.category_search_map)
        val str: String = inputStream.bufferedReader().use {
            it.readText()
        }
        // serializeNulls and setPrettyPrinting only change how Gson writes JSON, so setLenient is
        // the only option here that affects this parse.
        val gson = GsonBuilder()
            .serializeNulls()
            .setLenient()
            .setPrettyPrinting()
            .create()
        val listType: Type = object :
            TypeToken<List<CategorySearchModel>?>() {}.type
        return gson.fromJson(str, listType)
    }

    suspend fun getRecommendedImage(): List<RecommendedImageCategory> {
        val inputStream = AppContextHolder.context.resources.openRawResource(R.raw.recommended_image_category)
        val str: String = inputStream.bufferedReader().use {
            it.readText()
        }
        val listType: Type = object :
            TypeToken<List<RecommendedImageCategory>?>() {}.type
        return Gson().fromJson<List<RecommendedImageCategory>>(str, listType)
            .map {
                // Each image is marked as downloaded when a file with its name exists under
                // FILE_LOCAL_PATH.
                var images = it.images.map { image ->
                    val imageFile = File(FILE_LOCAL_PATH, image.name)
                    image.copy(isDownloaded = imageFile.exists())
                }
                // The category named "Cute" keeps the order it has in the JSON, while every other
                // category is shuffled on each call.
                if (it.categoryName != "Cute") {
                    images = images.shuffled()
                }
                it.copy(images = images)
            }
    }

    suspend fun getSearchColorModel(context : Context = AppContextHolder.context): List<SearchColorModel> {
        var colorsResult = emptyList<SearchColorModel>()
        // If the preference is null or fails to parse, the method returns an empty list.
        HakiPreferences.feat_searchColor?.let {
            try {
                val listType: Type = object :
                    TypeToken<List<SearchColor>>() {}.type
                colorsResult = Gson().fromJson<List<SearchColor>>(it, listType).map { color ->
                    SearchColorModel(color)
                }.toMutableList().apply {
                    // A default SearchColorModel is put in front of the parsed colors, so three
                    // parsed colors give a list of four, with the default at index 0.
                    add(0, SearchColorModel())
                }
            }catch (ex : Exception) {
                ex.printStackTrace()
            }
        }
        return  colorsResult
    }


    suspend fun getSearchSuggestionMap(models : List<KeyboardModel>? = null) : List<SearchSuggestionMap> {
        var a = emptyList<SearchSuggestionMap>()
        // If the caller passes no models, the full list is fetched from the remote source to match
        // suggestions against.
        val keyboardModels = models ?: this.getAll()
        HakiPreferences.feat_search_suggestion?.let {
            a = try {
                val listType: Type = object :
                    TypeToken<List<SearchSuggestionMap>>() {}.type
                // The parse result can be null, and the elvis below turns that into an empty list,
                // just like a missing preference or an exception.
                Gson().fromJson<List<SearchSuggestionMap>?>(it, listType)
            }catch (ex : Exception) {
                ex.printStackTrace()
                emptyList<SearchSuggestionMap>()
            } ?: emptyList()
        }
        return  a.map { suggest ->
            val model = keyboardModels.firstOrNull { model -> model.name == suggest.themeThumbnail }
            suggest.copy(url = model?.let {
                it.getPreviewUrl(false)
            } ?: "")
        }
    }


    suspend fun getFontComponentFiles(): List<ItemComponentLocal> {
        val result = remoteDataSource.getFontComponentFiles()
        return  result.map {
            // The isDownloaded field is replaced with the item's own hasAllFile() result, so the
            // value that came from the remote source is never kept.
            it.copy(isDownloaded = it.hasAllFile())
        }
    }

    suspend fun getEffectComponentFiles(): List<ItemComponentLocal> {
        val result = remoteDataSource.getEffectComponentFiles()
        return  result.map {
            it.copy(isDownloaded = it.hasAllFile())
        }
    }

    suspend fun getSoundComponentFiles(): List<ItemComponentLocal> {
        val result = remoteDataSource.getSoundComponentFiles()
        return  result.map {
            it.copy(isDownloaded = it.hasAllFile())
        }
    }

    suspend fun getLenComponentFiles(): List<ItemComponentLocal> {
        val result = remoteDataSource.getLenComponentFiles()
        return  result.map {
            it.copy(isDownloaded = it.hasAllFile())
        }
    }

    suspend fun getKeyComponentFiles(): List<ItemComponentLocal> {
        val result = remoteDataSource.getKeyComponentFiles()
        return  result.map {
            it.copy(isDownloaded = it.hasAllFile())
        }
    }

    /**
     * Auto components go through the same step as the font, effect, sound, len and key lists
     * above: the remote value of isDownloaded is replaced by hasAllFile().
     */
    suspend fun getAutoComponent(): List<AutoComponent> {
        val result = remoteDataSource.getAutoComponent()
        return  result.map {
            it.copy(isDownloaded = it.hasAllFile())
        }
    }
}
