/*
 * Describes one keyboard theme as a Room entity that can also be serialized, built directly or
 * from a KeyboardModelDTO. Background media are resolved against the theme's folder from
 * KeyboardMediaUtils.getModelPath, unless a path already lies in the files dir, and turned into
 * plain, layered or blurred drawables. getCustomizeModelAndComponent turns a theme into a fresh
 * custom-category model plus a local key component, copying the key images it refers to into
 * FILE_LOCAL_PATH/name. Search checks whole query words against two keyword lists before falling
 * back to a substring match on the displayed name.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.data.KeyboardModelDTO
import com.norletor.phonekeyboard.data.customization.ComponentType
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import com.norletor.phonekeyboard.data.customization.IItemComponent
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import util.ColorParser
import kotlinx.serialization.Serializable
import pl.droidsonroids.gif.GifDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.Locale
import kotlin.random.Random

/**
 * The primary key is id, and displayedName falls back to name when not given. keySearchMap and
 * colorSearchMap may be null, and containsKeyword treats null as an empty list.
 */
@Keep
@Serializable
@Entity
data class KeyboardModel(
    @PrimaryKey val id: Int,
    val name: String,
    val categoryId: Int = -1,
    val keyMap: Map<Int, KeyBackground> = mapOf(),
    val defaultKeyBackground: KeyBackground? = null,
    val keyboardBackground: KeyboardBackground = KeyboardBackground(),
    val keyboardForeground: KeyboardBackground? = null,
    val previewBackground: String? = null,
    val popupBackground: String? = null,
    val effectImage: String? = null,
    val keyTextColor: String,
    val keyTextSize: Float,
    val keyFont: String = "robotoMedium.ttf",
    val keySmallFont: String = "",
    val distanceTextToBottom: Int? = null,
    val distanceTextToBottomException: List<Int> = emptyList(),
    val isDrawTopKey: Boolean = true,
    val previewLayout: String? = null,
    val actionTint: String? = null,
    val keyTextLabelColor: String? = null,
    val keyboardType: KeyboardType = KeyboardType.NORMAL,
    val keyDrawableList: List<String> = listOf(),
    val keyColorList: List<String> = listOf(),
    val displayedName: String = name,
    val keySearchMap: List<String>? = null,
    val colorSearchMap: List<String>? = null,
) : java.io.Serializable {
    /**
     * Copies every DTO field and takes the two search lists from the caller. The lists are
     * forwarded as keySearchMap then colorSearchMap to match the primary constructor, although the
     * parameters are declared in the other order.
     */
    constructor(
        model: KeyboardModelDTO,
        colorSearchMap: List<String>,
        keySearchMap: List<String>
    ) : this(
        model.id,
        model.name,
        model.categoryId,
        model.keyMap,
        model.defaultKeyBackground,
        model.keyboardBackground,
        model.keyboardForeground,
        model.previewBackground,
        model.popupBackground,
        model.effectImage,
        model.keyTextColor,
        model.keyTextSize,
        model.keyFont,
        model.keySmallFont,
        model.distanceTextToBottom,
        model.distanceTextToBottomException,
        model.isDrawTopKey,
        model.previewLayout,
        model.actionTint,
        model.keyTextLabelColor,
        model.keyboardType,
        model.keyDrawableList,
        model.keyColorList,
        model.displayedName,
        keySearchMap,
        colorSearchMap
    )

    /**
     * Same DTO copy with both search lists empty, so containsKeyword can match this model only
     * through displayedName.
     */
    constructor(model: KeyboardModelDTO) : this(
        model.id,
        model.name,
        model.categoryId,
        model.keyMap,
        model.defaultKeyBackground,
        model.keyboardBackground,
        model.keyboardForeground,
        model.previewBackground,
        model.popupBackground,
        model.effectImage,
        model.keyTextColor,
        model.keyTextSize,
        model.keyFont,
        model.keySmallFont,
        model.distanceTextToBottom,
        model.distanceTextToBottomException,
        model.isDrawTopKey,
        model.previewLayout,
        model.actionTint,
        model.keyTextLabelColor,
        model.keyboardType,
        model.keyDrawableList,
        model.keyColorList,
        model.displayedName,
        emptyList(),
        emptyList()
    )

    /**
     * The query is lowercased with Locale.US and split on single spaces, and each word must equal
     * a list entry exactly. For example, "red theme" matches if keySearchMap holds "red", but not
     * if it holds "Red" or "reddish".
     */
    fun containsKeyword(query: String): Boolean {
        val queries = query.lowercase(Locale.US).split(" ")
        queries.forEach {
            if ((keySearchMap ?: listOf<String>()).contains(it)) {
                return true
            }
        }
        // Same split as above; the color list is only consulted when no word matched keySearchMap.
        val colorQueries = query.lowercase(Locale.US).split(" ")
        colorQueries.forEach {
            if ((colorSearchMap ?: listOf<String>()).contains(it)) {
                return true
            }
        }
        // Fallback uses the whole query, spaces included, as a case-insensitive substring, so
        // "neon bl" matches a displayedName of "Neon Blue".
        return displayedName.contains(query, ignoreCase = true)
    }

    /**
     * Sources are tried in the order static image, then GIF, then color, and the first that works
     * is returned. If an image fails to decode, the error is printed and the GIF is tried next.
     * Both image branches blur with radius 25f.
     */
    fun getBlurredDrawableFromBackground(context: Context): Drawable? {
        keyboardBackground.apply {
            image?.let {
                // Paths already inside the files dir are used as they are; any other name is taken
                // as relative to the theme's model folder.
                val path = if (KeyboardMediaUtils.isInFilesDir(it)) it else "${KeyboardMediaUtils.getModelPath(
                    this@KeyboardModel
                )}/$it"
                try {
                    val resource =
                        BitmapDrawable(
                            MainApplication.instance.resources,
                            ColorParser.decodeBitmap(path)
                        )
                    return KeyboardMediaUtils.blurDrawable(
                        context,
                        resource,
                        25f
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            gifImage?.let {
                val path = if (KeyboardMediaUtils.isInFilesDir(it)) it else "${KeyboardMediaUtils.getModelPath(
                    this@KeyboardModel
                )}/$it"
                try {
                    val gif = GifDrawable(path)
                    // Frame index is an integer division, e.g. 45 frames gives frame 4 and any GIF
                    // under 10 frames gives frame 0. recycle() sits in finally so the GIF is
                    // released even when seeking throws.
                    val frame = try {
                        // Blur a frame taken a tenth of the way into the animation
                        gif.seekToFrame(gif.numberOfFrames / 10)
                        // A copy of the frame, so it stays valid after recycle()
                        gif.currentFrame
                    } finally {
                        gif.recycle()
                    }
                    val resource =
                        BitmapDrawable(
                            MainApplication.instance.resources,
                            frame
                        )
                    return KeyboardMediaUtils.blurDrawable(
                        context,
                        resource,
                        25f
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            colorString?.let {
                val drawable = ShapeDrawable(RectShape())
                val color = ColorParser.parseColor(it)
                drawable.paint.color = color
                // Alpha 127 of 255 makes the color roughly half transparent; unlike the image
                // branches, this one is not blurred.
                drawable.alpha = 127
                return drawable
            }
        }
        // With no background source at all, an empty layer is returned instead of null.
        return LayerDrawable(arrayOf())
    }

    /**
     * With isUnzip true, background names are prefixed with the model folder path; with false they
     * are kept as stored. Only text color, size, fonts, background, type and key backgrounds carry
     * over to the new model; every other field takes its default.
     */
    fun getCustomizeModelAndComponent(isUnzip: Boolean = true): Pair<KeyboardModel, ItemComponentLocal> {
        val background = KeyboardBackground()
        keyboardBackground.apply {
            gifImage?.let {
                background.gifImage = if (isUnzip) {
                    val path = "${KeyboardMediaUtils.getModelPath(this@KeyboardModel)}/$it"
                    background.gifImage = path
                    path
                } else {
                    background.gifImage = it
                    it
                }
            }
            image?.let {
                val path = if (isUnzip) {
                    "${KeyboardMediaUtils.getModelPath(this@KeyboardModel)}/$it"
                } else {
                    it
                }
                background.image = path
            }
            colorString?.let {
                background.colorString = it
            }
        }
        // The id is a random value from 0 down to -99999 and the name is the current time in
        // milliseconds, so the copy is distinct from the source theme.
        val model = KeyboardModel(
            id = -Random.nextInt(0, 100000),
            name = System.currentTimeMillis().toString(),
            categoryId = CUSTOM_CATEGORY_ID,
            keyTextColor = keyTextColor,
            keyTextSize = keyTextSize,
            keyFont = keyFont,
            keySmallFont = keySmallFont,
            keyboardBackground = background,
            keyboardType = keyboardType,
            defaultKeyBackground = defaultKeyBackground,
            keyMap = keyMap,
        )
        ColorParser.log("Keyboard type: ${model.keyboardType}")
        ColorParser.log("Keyboard type: ${keyboardType}")
        // The component folder is named after the source theme's name, not the new model's
        // timestamp name.
        val path = "${FILE_LOCAL_PATH}/${name}"
        if (!File(path).exists()) {
            File(path).mkdir()
        }
        val filenameList = arrayListOf<String>()
        var prefix = ""
        // When the default key background is of type IMAGE, copied files get the "image_" prefix
        // on disk, while filenameList still records the unprefixed name.
        if (defaultKeyBackground?.type == KeyBackground.Type.IMAGE) {
            prefix = "image_"
        }
        defaultKeyBackground?.apply {
            image?.let {
                copyFromModelToComponent(it, prefix)
                filenameList.add(it)
            }
            imagePressed?.let {
                copyFromModelToComponent(it, prefix)
                filenameList.add(it)
            }
        }
        keyMap.values.toList().forEach {
            // The prefix is reset for each key, so one IMAGE key does not prefix the files of the
            // next key.
            prefix = ""
            if (it.type == KeyBackground.Type.IMAGE) {
                prefix = "image_"
            }
            listOf(
                it.image,
                it.imagePressed,
                it.imageShiftUp,
                it.imageShiftDown,
                it.imageShiftPermanent
            ).forEach { value ->
                value?.let { imgName ->
                    copyFromModelToComponent(imgName, prefix)
                    filenameList.add(imgName)
                }
            }
        }
        // Drawable and color list entries are copied without a prefix.
        keyDrawableList.forEach {
            copyFromModelToComponent(it)
            filenameList.add(it)
        }
        keyColorList.forEach {
            copyFromModelToComponent(it)
            filenameList.add(it)
        }


        return Pair(
            model,
            ItemComponentLocal(
                item = IItemComponent(
                    name = name,
                    keyType = keyboardType,
                    textColor = keyTextColor,
                    listFile = filenameList,
                ),
                type = ComponentType.KEY,
                localPath = path
            )
        )
    }

    /**
     * Copies only when the source file exists; missing files are skipped silently, though callers
     * still add them to filenameList. mkdir creates a single level, so the parent of
     * FILE_LOCAL_PATH must already exist. Passing true to copyTo overwrites any earlier copy.
     */
    private fun copyFromModelToComponent(it: String, prefix: String = "") {
        if (File("${KeyboardMediaUtils.getModelPath(this)}/$it").exists()) {
            if (!File("${FILE_LOCAL_PATH}").exists()) {
                File("${FILE_LOCAL_PATH}").mkdir()
            }
            if (!File("${FILE_LOCAL_PATH}/${name}").exists()) {
                File("${FILE_LOCAL_PATH}/${name}").mkdir()
            }
            File("${KeyboardMediaUtils.getModelPath(this)}/$it").copyTo(
                File(
                    "${FILE_LOCAL_PATH}/${name}/$prefix$it"
                ),
                true
            )
        }
    }

    /**
     * Loads effect.png from the theme folder. On any failure the exception and the theme name go
     * to Crashlytics, and null is returned.
     */
    fun getDrawableEffect(): BitmapDrawable? {
        return try {
            BitmapDrawable(
                MainApplication.instance.resources,
                ColorParser.decodeBitmap("${KeyboardMediaUtils.getModelPath(this)}/effect.png")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log(name)
            null
        }
    }

    /**
     * Resolves image and GIF paths the same way as the blurred variant and layers them with the
     * background color, with no brightness or blur applied.
     */
    fun getDrawableFromBackground(path: String? = null, gifPath: String? = null): Drawable? {
        val imgPath = keyboardBackground.image?.let {
            if (KeyboardMediaUtils.isInFilesDir(it)) it else "${KeyboardMediaUtils.getModelPath(this)}/$it"
        }
        val gifImgPath = keyboardBackground.gifImage?.let {
            if (KeyboardMediaUtils.isInFilesDir(it)) it else "${KeyboardMediaUtils.getModelPath(this)}/$it"
        }
        return KeyboardMediaUtils.createLayeredDrawable(
            imagePath = imgPath,
            colorHex = keyboardBackground.colorString,
            gifPath = gifImgPath,
            brightness = null,
            blur = null
        )
    }

    /**
     * True only when the key font file and the model folder both exist; the individual image files
     * are not checked.
     */
    fun hasAllFile(): Boolean {
        if (!File(KeyboardMediaUtils.getKeyFontPath(this)).exists())
            return false
        if (!File(KeyboardMediaUtils.getModelPath(this)).exists())
            return false
        return true
    }

    /**
     * Fields are var so getCustomizeModelAndComponent can fill an empty instance one source at a
     * time.
     */
    @Serializable
    data class KeyboardBackground(
        var colorString: String? = null,
        var image: String? = null,
        var gifImage: String? = null
    ) : java.io.Serializable

    /**
     * A type of IMAGE makes getCustomizeModelAndComponent store this key's files with the "image_"
     * prefix.
     */
    @Serializable
    data class KeyBackground(
        val type: Type,
        val image: String? = null,
        val imagePressed: String? = null,
        val imageShiftUp: String? = null,
        val imageShiftDown: String? = null,
        val imageShiftPermanent: String? = null,
        val distanceToBottom: Int? = null,
        val textColor: String? = null
    ) : java.io.Serializable {
        enum class Type {
            TEXT, IMAGE
        }
    }

    /**
     * True for models made by getCustomizeModelAndComponent or getCustomKeyboard, since both set
     * this category.
     */
    fun isCustom(): Boolean {
        return categoryId == CUSTOM_CATEGORY_ID
    }

    companion object {
        /**
         * -2 keeps custom models apart from the default categoryId of -1.
         */
        val CUSTOM_CATEGORY_ID = -2
        /**
         * A blank custom theme with black 22f text, the default font and an empty background; it
         * uses the same id and name scheme as getCustomizeModelAndComponent.
         */
        fun getCustomKeyboard(): KeyboardModel {
            return KeyboardModel(
                id = -Random.nextInt(0, 100000),
                name = System.currentTimeMillis().toString(),
                categoryId = CUSTOM_CATEGORY_ID,
                keyTextColor = "#000000",
                keyTextSize = 22F,
                keyboardBackground = KeyboardBackground(),
            )
        }
    }
}
