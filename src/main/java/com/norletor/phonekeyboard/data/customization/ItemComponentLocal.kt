/*
 * Wraps a downloadable keyboard component with its remote and local locations, and turns its file
 * list into key backgrounds and previews. toListItemComponent parses a JSON list into
 * IItemComponent values. toItemComponentLocal then picks a type from each name prefix and fills
 * urlPath and localPath. downloadFileAsyncDeferred checks hasAllFile first, then fetches every
 * listed file into localPath in parallel. toKeyMap, defaultKey, preview and toKeyDrawableList only
 * read names from listFile and never touch disk.
 */
package com.norletor.phonekeyboard.data.customization

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import app.AppContextHolder
import com.bumptech.glide.RequestBuilder
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

/**
 * thumbnailPath, urlPath and localPath default to paths built from item.thumbnail and item.name;
 * toItemComponentLocal overrides urlPath and localPath.
 */
@Serializable
data class ItemComponentLocal(
    val item: IItemComponent,
    val isSelected: Boolean = false,
    val isDownloaded: Boolean = false,
    val isDownloading: Boolean = false,
    val thumbnailPath: String = "https://cdn.example/phone-keyboard/result/keyComponent/thumbnail/${item.thumbnail}",
    val type: ComponentType = ComponentType.NORMAL,
    val urlPath: String = "https://cdn.example/phone-keyboard/result/keyComponent/file/${item.name}",
    val localPath: String = "${FILE_LOCAL_PATH}/${item.name}",
) : java.io.Serializable {

    /**
     * The literal thumbnail "NONE" loads the bundled empty drawable instead of thumbnailPath; the
     * caller still has to finish the returned Glide request, for example with into().
     */
    fun loadGilde(context: Context): RequestBuilder<Drawable> {
        return when (item.thumbnail) {
            "NONE" -> {
                Glide.with(context)
                    .load(R.drawable.ic_component_empty_thumbnail)
            }

            else -> {
                Glide.with(context)
                    .load(thumbnailPath)
            }
        }
    }

    /**
     * An empty listFile counts as complete even when localPath is absent. Otherwise localPath and
     * each listed name under it must exist; only existence is checked.
     */
    fun hasAllFile(): Boolean {
        // no file
        if (listFile.isEmpty()) {
            return true
        }

        if (!File(localPath).exists()) {
            return false
        }

        return listFile.all {
            val fileExist = File("$localPath/$it").exists()
            fileExist
        }
    }

    /**
     * Chosen by prefix in this order: "preview", then "key_0", then "key_default.9.png". If none
     * match, the fixed name "key_default.png" is returned even though it is not in listFile. For
     * example, [key_0a.png, preview.png] gives preview.png.
     */
    val preview: String
        get() {
            return listFile.firstOrNull { it.startsWith("preview") }
                ?: listFile.firstOrNull { it.startsWith("key_0") }
                ?: listFile.firstOrNull { it.startsWith("key_default.9.png") }
                ?: "key_default.png"
        }

    val listFile: List<String>
        get() = item.listFile

    /**
     * Returns early without switching dispatcher when hasAllFile is true. On IO it creates the
     * base folder and localPath with mkdir, which makes only one level. It then starts one
     * download per file and waits for all of them; the result is true only if every download
     * reports true.
     */
    suspend fun downloadFileAsyncDeferred(): Boolean {
        if (hasAllFile()) {
            return true
        }

        return withContext(Dispatchers.IO) {
        if (!File(FILE_LOCAL_PATH).exists()) {
            File(FILE_LOCAL_PATH).mkdir()
        }

        if (!File(localPath).exists()) {
            File(localPath).mkdir()
        }

        // Any name whose canonical path leaves localPath, such as "../x", makes the call return
        // false before any download starts.
        if (listFile.any { !isInsideFolder(localPath, it) }) {
            return@withContext false
        }

        listFile.map {
            val fileUrl = "${urlPath}/${it}"
            val destinationFile = File("$localPath/$it")
            KeyboardMediaUtils.startDownload(fileUrl, destinationFile)
        }.awaitAll().all { it }
        }
    }

    /**
     * Takes the first name starting with "key_default", which also covers "key_default.9", and
     * returns null when there is none.
     */
    val defaultKey: KeyboardModel.KeyBackground? get() {
        val originPath = listFile.firstOrNull { it.startsWith("key_default") || it.startsWith("key_default.9") } ?: return null

        val type = if (originPath.startsWith("image")) KeyboardModel.KeyBackground.Type.IMAGE else KeyboardModel.KeyBackground.Type.TEXT

        val keyBackground = KeyboardModel.KeyBackground(type, originPath)
        return keyBackground
    }

    /**
     * Each name with a known key prefix is stored under the code or codes below. Iteration follows
     * listFile order, so a later file with the same prefix overwrites an earlier one. key_emoji
     * fills both -6 and -35. Names starting with "image" get IMAGE and all others TEXT; unmatched
     * names are ignored.
     */
    fun toKeyMap(): MutableMap<Int, KeyboardModel.KeyBackground> {
        val tempMap = HashMap<Int, KeyboardModel.KeyBackground>()

        listFile.forEach {
            val type = if (it.startsWith("image")) KeyboardModel.KeyBackground.Type.IMAGE else KeyboardModel.KeyBackground.Type.TEXT

            // Map each special key file to the key code it styles
            when {
                it.startsWith("key_space") -> {
                    tempMap[32] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_shift") -> {
                    tempMap[-1] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_number") -> {
                    tempMap[-34] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_last_row") -> {
                    tempMap[-33] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_emoji") -> {
                    tempMap[-6] = KeyboardModel.KeyBackground(type, it)
                    tempMap[-35] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_mode_change") -> {
                    tempMap[-2] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_enter") -> {
                    tempMap[-4] = KeyboardModel.KeyBackground(type, it)
                }

                it.startsWith("key_delete") -> {
                    tempMap[-5] = KeyboardModel.KeyBackground(type, it)
                }

                else -> {}
            }
        }
        return tempMap
    }

    /**
     * Keeps names whose text before the first underscore starts with a digit: "65_a.png" is kept
     * and "key_enter.png" is dropped.
     */
    fun toKeyDrawableList(): List<String> {
        val temp = listFile.filter {
            val codeString = it.split("_").first()
            val isNumber = codeString.first().isDigit()
            isNumber
        }

        return temp
    }
}

fun defaultComponent(): ItemComponentLocal {
    return ItemComponentLocal(IItemComponent())
}

fun defaultKeyComponent(): ItemComponentLocal {
    return ItemComponentLocal(IItemComponent(), type = ComponentType.KEY)
}

/**
 * Font default with a single ttf file. Its urlPath and localPath come from the data-class
 * defaults, not from the font locations that toItemComponentLocal uses.
 */
fun defaultFontComponent(): ItemComponentLocal {
    return ItemComponentLocal(IItemComponent("Font_robotoMedium", "robotoMedium.png", listFile = listOf("robotoMedium.ttf")), type = ComponentType.FONT)
}

/**
 * The type comes from the case-sensitive name prefix "Key_" or "Font_", otherwise NORMAL. Fonts
 * share one remote folder and filesDir/fonts locally. Other types get a per-name folder from
 * componentLocalPath, which throws for names that escape FILE_LOCAL_PATH.
 */
fun toItemComponentLocal(iItemComponent: IItemComponent): ItemComponentLocal {
    val componentType = if (iItemComponent.name.startsWith("Key_")) {
        ComponentType.KEY
    } else if (iItemComponent.name.startsWith("Font_")) {
        ComponentType.FONT
    } else {
        ComponentType.NORMAL
    }
    val str = if (componentType == ComponentType.FONT) "https://content.example/phone-keyboard/result/fonts" else BASE_URL_KEY_COMPONENT + "/file/" + iItemComponent.name
    val str2 = if (componentType == ComponentType.FONT) AppContextHolder.application.filesDir.absolutePath + "/fonts" else componentLocalPath(iItemComponent.name)
    return ItemComponentLocal(iItemComponent, type = componentType, urlPath = str, localPath = str2)
}

/**
 * The canonical form of base/name must sit strictly under the canonical base plus a separator. So
 * "." resolves to the base itself and is rejected, and so is "a/../../b". An IOException from
 * canonicalisation is rethrown as IllegalArgumentException with the cause kept.
 */
private fun componentLocalPath(name: String): String {
    val base = FILE_LOCAL_PATH
    val path = "$base/$name"
    try {
        val canonicalBase = File(base).canonicalPath
        val canonicalPath = File(path).canonicalPath
        if (!canonicalPath.startsWith(canonicalBase + File.separator)) {
            throw IllegalArgumentException("Invalid component name: $name")
        }
    } catch (e: IOException) {
        throw IllegalArgumentException("Invalid component name: $name", e)
    }
    return path
}

/**
 * Same containment test as componentLocalPath, but it returns false instead of throwing, including
 * when canonicalisation fails.
 */
private fun isInsideFolder(folder: String, name: String): Boolean {
    return try {
        val canonicalFolder = File(folder).canonicalPath
        File("$folder/$name").canonicalPath.startsWith(canonicalFolder + File.separator)
    } catch (e: IOException) {
        false
    }
}

/**
 * A single invalid component name makes toItemComponentLocal throw, which fails the whole list
 * rather than skipping that entry.
 */
fun toListItemComponent(str: String): List<ItemComponentLocal> {
    // The lenient deserializer puts the defaults in place of absent or null fields.
    val gson = GsonBuilder().registerTypeAdapter(IItemComponent::class.java, IItemComponentDeserializer()).create()
    val iterable: List<IItemComponent> = gson.fromJson(str, object : TypeToken<List<IItemComponent>>() {}.type)
    return iterable.map { toItemComponentLocal(it) }
}
