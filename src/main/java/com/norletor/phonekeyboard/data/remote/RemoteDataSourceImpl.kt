/*
 * Supplies keyboard themes, categories, customization components, stock photos and GIFs. Local
 * data is read first from JSON in the app's files directory; when reading or parsing fails, it
 * comes from a bundled raw resource or from KeyboardModelHelper instead. Network calls go through
 * Api, and their failures become empty lists or null rather than exceptions. getAll attaches
 * lowercased search keywords from preferences to each theme, and getByName, getRandom and
 * getModelByCategory call it again every time. The component getters share getComponent and narrow
 * its result by type or by name.
 */
package com.norletor.phonekeyboard.data.remote

import app.AppContextHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.KeyboardModelDTO
import com.norletor.phonekeyboard.data.customization.ComponentType
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.data.customization.defaultComponent
import com.norletor.phonekeyboard.data.customization.defaultKeyComponent
import com.norletor.phonekeyboard.data.customization.toListItemComponent
import com.norletor.phonekeyboard.data.remote.model.DataSortConfig
import com.norletor.phonekeyboard.data.remote.model.GiphyResponse
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.data.remote.model.UnsplashModel
import com.norletor.phonekeyboard.data.remote.model.UnsplashTrackResponse
import com.norletor.phonekeyboard.data.search.SearchThemeMapping
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import com.norletor.phonekeyboard.setup.HakiPreferences
import java.io.File

class RemoteDataSourceImpl(
    val keyboardHelper: KeyboardModelHelper,
    val api: Api
) : RemoteDataSource {
    /**
     * Parses the JSON stored in preferences. Any exception thrown while parsing yields a default
     * DataSortConfig().
     */
    override fun getSortConfig(): DataSortConfig {
        return try {
            val json = HakiPreferences.sort_config
            Gson().fromJson(
                json,
                DataSortConfig::class.java,
            )
        }catch (_: Exception) {
            DataSortConfig()
        }
    }

    /**
     * Prefers a result_auto.json in filesDir and falls back to the bundled raw copy when that file
     * is missing or malformed. The fallback parse sits outside any try, so its failure reaches the
     * caller.
     */
    override suspend fun getAutoComponent(): List<AutoComponent> {
        return try {
            val file =
                File(AppContextHolder.context.filesDir, "result_auto.json").readText()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the List<AutoComponent> element type, which
            // erasure would otherwise drop, so Gson builds AutoComponent objects.
            val itemType = object : TypeToken<List<AutoComponent>>() {}.type

            gson.fromJson<List<AutoComponent>>(file, itemType)
        } catch (e: Exception) {
            e.printStackTrace()
            val json = AppContextHolder.context.resources.openRawResource(R.raw.result_auto).bufferedReader().use { it.readText() }

            val gson = Gson()
            val itemType = object : TypeToken<List<AutoComponent>>() {}.type

            gson.fromJson<List<AutoComponent>>(json, itemType)
        }
    }

    override suspend fun getAll(): List<KeyboardModel> {
        // Reads in three tiers: the files-directory JSON, then the helper's bundled list, then an
        // empty list. Only a failure of the first tier is reported to Crashlytics.
        val modelIOs = try {
            val json =
                AppContextHolder.context.let {
                    File(it.filesDir, KEYBOARD_JSON).bufferedReader().use { reader -> reader.lineSequence().joinToString("\n") }
                }

            val gson = Gson()
            val itemType = object : TypeToken<List<KeyboardModelDTO>>() {}.type
            gson.fromJson<List<KeyboardModelDTO>>(json, itemType)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            try {
                keyboardHelper.getKeyboardModelDTOList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        // A null preference gives no mappings. Keywords are lowercased here, so every
        // KeyboardModel built below carries only lowercase colour and key keywords.
        val searchMap =
            (HakiPreferences.feat_searchThemeMapping?.let { searchMapString ->
                Gson().fromJson<List<SearchThemeMapping>>(searchMapString, object : TypeToken<List<SearchThemeMapping>>() {}.type)
            } ?: emptyList()).map { searchThemeMapping ->
                searchThemeMapping.copy(
                    colorSearchMap = searchThemeMapping.colorSearchMap.map { it.lowercase() },
                    keySearchMap = searchThemeMapping.keySearchMap.map { it.lowercase() },
                )
            }

        // Matches themes to mappings by exact, case-sensitive name. A theme named "Neon" with no
        // mapping for "Neon" gets two empty keyword lists. If several mappings share a name,
        // firstOrNull uses the first one.
        return modelIOs.map { model ->
            val searchMapItem = searchMap.firstOrNull { model.name == it.themeName }

            KeyboardModel(
                model,
                searchMapItem?.colorSearchMap ?: emptyList(),
                searchMapItem?.keySearchMap ?: emptyList(),
            )
        }
    }

    /**
     * Rebuilds the whole list on each call. first throws NoSuchElementException when no theme has
     * this name.
     */
    override suspend fun getByName(name: String): KeyboardModel {
        return getAll().first { it.name == name }
    }

    /**
     * Looks the id up in the helper's model list, not in the files-directory JSON that getAll
     * tries first. Any exception from the helper gives null.
     */
    override fun getById(id: Int): KeyboardModel? {
        try {
            return keyboardHelper.getKeyboardModelList().firstOrNull { it.id == id }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * random() throws NoSuchElementException if getAll returns an empty list.
     */
    override suspend fun getRandom(): KeyboardModel {
        return getAll().random()
    }

    override suspend fun getStickers(): List<StickerModel> {
        return keyboardHelper.getStickerList()
    }

    override suspend fun getLenComponentFiles(): List<ItemComponentLocal> {
        return getListComponent("Lens")
    }

    override suspend fun getFontComponentFiles(): List<ItemComponentLocal> {
        return getComponent().filter { it.type == ComponentType.FONT }
    }

    override suspend fun getEffectComponentFiles(): List<ItemComponentLocal> {
        return getListComponent("Effect")
    }

    /**
     * Keys are selected by ComponentType.KEY and put after defaultKeyComponent(), while lens,
     * effect and sound entries are selected by name in getListComponent.
     */
    override suspend fun getKeyComponentFiles(): List<ItemComponentLocal> {
        val listKey = listOf(defaultKeyComponent())
        return listKey +  getComponent().filter { it.type == ComponentType.KEY }
    }

    override suspend fun getSoundComponentFiles(): List<ItemComponentLocal> {
        return getListComponent("Sound")
    }

    /**
     * The default component always comes first. Matching is a case-sensitive substring test: for
     * "Sound", an item named "SoundClick" is kept but "sound_click" is not.
     */
    suspend fun getListComponent(typeName: String): List<ItemComponentLocal> {
        val listComponent = listOf(defaultComponent())
        val listFull = getComponent()
        return listComponent + listFull.filter { it.item.name.contains(typeName) }
    }

    /**
     * Uses the same fallback as getAutoComponent: the files-directory custom_component.json, then
     * the raw resource, whose parse is not guarded.
     */
    private suspend fun getComponent(): List<ItemComponentLocal> {
        try {
            val json = File(AppContextHolder.context.filesDir, "custom_component.json").readText()

            return toListItemComponent(json)

        }catch (e: Exception) {
            e.printStackTrace()
            val json = AppContextHolder.context.resources.openRawResource(R.raw.custom_component).bufferedReader().use { it.readText() }
            return toListItemComponent(json)
        }
    }

    override suspend fun getCategory(): List<KeyboardCategory> {
        val categoryFromFirebase = getCategoryFromRemoteConfig()
        // fall back to the bundled categories when no remote config is set
        return categoryFromFirebase ?: keyboardHelper.getCategoryList()
    }

    /**
     * A categoryId of 0 matches every theme. Any other value keeps only the themes with that exact
     * categoryId.
     */
    override suspend fun getModelByCategory(categoryId: Int): List<KeyboardModel> {
        return getAll().filter { it.categoryId == categoryId || categoryId == 0 }
    }

    override suspend fun getUnsplashPhoto(
        query: String,
        perPage: Int
    ): List<UnsplashModel> {
        return try {
            // An empty query uses the random-photo endpoint; a null results field from a search
            // becomes an empty list. A query of only spaces is not empty here, so it goes to
            // search.
            if(query.isEmpty()) api.getUnsplashRandomPhoto(perPage = perPage)
            else api.getUnsplashPhoto(query = query, perPage = perPage).results ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun getPexelsPhoto(query: String, page: Int): List<PexelsModel> {
        return try {
            // Unlike the Unsplash branch, this check trims first, so a whitespace-only query gets
            // curated photos.
            if (query.trim().isEmpty()) api.getCuratedPhoto(page = page).photos
            else api.getPexelsPhoto(query = query, page = page).photos
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Any exception, network errors included, yields null instead of a response.
     */
    override suspend fun trackPhotoDownload(photoId: String): UnsplashTrackResponse? {
        return try {
            api.trackPhoto(id = photoId)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override suspend fun getGiphyTrending(offset: Int): GiphyResponse? {
        return try {
            api.getGiphyTrending(offset = offset)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override suspend fun getGiphyBySearch(offset: Int, query: String): GiphyResponse? {
        return try {
            api.getGiphyBySearch(offset = offset, search = query)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns null only when the theme_tab_items preference is null, which lets getCategory take
     * over. A list that parses but is empty, such as "[]", is thrown on purpose so the catch
     * returns the helper's categories.
     */
    private fun getCategoryFromRemoteConfig(): MutableList<KeyboardCategory>? {
        return try {
            val categoryList: MutableList<KeyboardCategory>? =
                HakiPreferences.theme_tab_items?.let { count ->
                    val gson = Gson()
                    gson.fromJson<MutableList<KeyboardCategory>>(count, object : TypeToken<List<KeyboardCategory>>() {}.type)
                }
            if (categoryList?.isEmpty() == true) throw Exception("Empty remote config") else categoryList
        } catch (e: Exception) {
            e.printStackTrace()
            keyboardHelper.getCategoryList()
        }
    }
}
