/*
 * Turns Giphy GIFs and Pexels photos into custom keyboard themes, and pages both sources into
 * state flows for the UI. Each download runs on the IO dispatcher in viewModelScope. It saves the
 * media to a local folder unless a copy is already there, then measures the average luminance to
 * choose black or white key text. It makes the result the current keyboard in KeyboardIMEV2,
 * stores it through repo and copies theme assets into its folder. Last, it hands the model to the
 * callback on the main thread. Page loads append to the existing lists, and each source uses its
 * own mutex, so the next offset or page comes from the list size after the previous append.
 */
package com.norletor.phonekeyboard.presentation.giphytheme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.get
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.remote.Api
import com.norletor.phonekeyboard.data.remote.model.GIPHY_FOLDER
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.data.remote.model.PEXELs_FOLDER
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel.KeyBackground
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel.KeyboardBackground
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.getModelPath
import util.ColorParser
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import io.ktor.client.HttpClient

class GiphyThemeViewModel(
    val repo: KeyboardModelRepository
) : ViewModel() {

    /**
     * Giphy results gathered across pages; its size is passed as the offset of the next request.
     */
    private val _giphyModels = MutableStateFlow<List<GiphyModel>>(emptyList())
    val giphyModels = _giphyModels.asStateFlow()

    /**
     * Pexels photos gathered across pages; its size decides which page number loadPexels asks for
     * next.
     */
    private val _pexelsModel = MutableStateFlow<List<PexelsModel>>(emptyList())
    val pexelsModel = _pexelsModel.asStateFlow()

    /**
     * Set true when a download starts and back to false in its finally block, whether it succeeded
     * or not.
     */
    private val _isDownloading = MutableStateFlow(false)
    val isDownloading = _isDownloading.asStateFlow()

    /**
     * One lock per source, so a Giphy load never waits on a Pexels load, while two loads of the
     * same source run one after the other.
     */
    private val giphyLoadMutex = Mutex()
    private val pexelsLoadMutex = Mutex()

    /**
     * Visits every pixel and returns the mean luminance in the 0 to 1 range. A 2x1 bitmap with one
     * white and one black pixel gives (1.0 + 0.0) / 2 = 0.5, and callers treat that as dark
     * because they test > 0.5.
     */
    suspend fun calculateBitmapBrightness(bitmap: Bitmap): Double {
        var brightness = 0.0
        val height = bitmap.height
        val width = bitmap.width

        val pixelCount = width * height

        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = bitmap[x, y]

                // Extract the individual color components
                val red = (pixel shr 16) and 0xff
                val green = (pixel shr 8) and 0xff
                val blue = pixel and 0xff

                // Calculate the brightness using a perception-based formula
                val pixelBrightness = 0.2126 * red + 0.7152 * green + 0.0722 * blue

                // The three Rec. 709 weights add up to 1.0, so a white pixel gives 255 / 255 = 1.0
                // and each pixel adds between 0 and 1.
                brightness += pixelBrightness / 255.0 // Normalize to 0-1 range
            }
        }

        // Average brightness across all pixels
        return brightness / pixelCount
    }

    /**
     * Glide's submit().get() blocks until decoding is done, so it runs on IO. A null result or any
     * exception gives -1.0, which the > 0.5 test reads as a dark background, so the text is white.
     */
    suspend fun calculateGifBrightness(context: Context, gifFile: File): Double = try {
        val imageResult: GifDrawable? = withContext(Dispatchers.IO) {
            Glide.with(context)
                .asGif()
                .load(gifFile)
                .submit()
                .get()
        }

        imageResult?.let {
            // Only the first frame is measured, so later frames of the animation do not affect the
            // text colour.
            val firstFrameBitmap = it.firstFrame
            val brightnessValue = calculateBitmapBrightness(firstFrameBitmap)
            brightnessValue
        } ?: -1.0
    } catch (e: Exception) {
        e.printStackTrace()
        -1.0
    }

    fun downloadGiphy(
        giphyModel: GiphyModel,
        context: Context,
        callback: (KeyboardModel) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isDownloading.value = true

            giphyModel.run {
                // Base theme with white text; its id is the negation of a random Int, and its name
                // is the Giphy id.
                val keyboardModel = KeyboardModel(
                    id = -Random.nextInt(),
                    name = id,
                    categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
                    keyboardBackground = KeyboardBackground(),
                    defaultKeyBackground = KeyBackground(
                        type = KeyBackground.Type.TEXT,
                        image = "key_default.9.png"
                    ),
                    keyTextColor = "#FFFFFF",
                    keyTextSize = 22f
                )

                val fileURL = "https://i.giphy.com/${id}.gif"

                val client = HttpClient()

                try {
                    val gifFileName = "${id}.gif"
                    // The file name is the Giphy id, so a GIF already saved under that id is
                    // reused and no download happens.
                    val gifFile = File(GIPHY_FOLDER, gifFileName)
                    gifFile.parentFile?.let {
                        if (!it.exists())
                            gifFile.parentFile?.mkdirs()
                    }

                    if (!gifFile.exists())
                        KeyboardMediaUtils.downloadFileWithDefaults(
                            client,
                            fileURL,
                            gifFile
                        )

                    val brightnessValue = calculateGifBrightness(context, gifFile)

                    // For example, a brightness of 0.7 gives black text on a light background, and
                    // 0.3 or the -1.0 failure value gives white text.
                    val textHexColorCode = if (brightnessValue > 0.5) {
                        "#000000"
                    } else {
                        "#FFFFFF"
                    }

                    // The same colour is used for key text, action tint and label text, so all
                    // three contrast with the GIF in the same way.
                    val updatedKeyBoardModel = keyboardModel.copy(
                        keyboardBackground = KeyboardBackground(
                            gifImage = gifFile.absolutePath
                        ),
                        keyTextColor = textHexColorCode,
                        actionTint = textHexColorCode,
                        keyTextLabelColor = textHexColorCode
                    )

                    val cachedModel = KeyboardIMEV2.currentKeyboardModel
                    // The new model becomes the current keyboard before it is stored and before
                    // its theme folder exists.
                    KeyboardIMEV2.setCurrentKeyboardModel(updatedKeyBoardModel)
                    repo.insert(updatedKeyBoardModel)

                    //------------------- Create theme folder ---------------------------
                    val folderPath = File(KeyboardMediaUtils.getModelPath(updatedKeyBoardModel))
                    // mkdir creates only the last folder of the path, so the parent folder must
                    // already exist.
                    if (!folderPath.exists()) {
                        folderPath.mkdir()
                    }

                    // Fills the theme folder with the bundled transparentLightTheme assets.
                    ColorParser.copyAssets("transparentLightTheme", updatedKeyBoardModel.getModelPath())

                    // The callback always runs on the main thread, and only on success; on a
                    // failure it is skipped and the stack trace is printed.
                    withContext(Dispatchers.Main) {
                        callback(updatedKeyBoardModel)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    // The flag is cleared and the HTTP client closed on success and on failure
                    // alike.
                    _isDownloading.value = false
                    client.close()
                }
            }
        }
    }

    fun downloadPexels(
        pexelsModel: PexelsModel,
        callback: (KeyboardModel) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isDownloading.value = true
            pexelsModel.run {
                val keyboardModel = KeyboardModel(
                    id = -Random.nextInt(),
                    name = id.toString(),
                    categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
                    keyboardBackground = KeyboardBackground(),
                    defaultKeyBackground = KeyBackground(
                        type = KeyBackground.Type.TEXT,
                        image = "key_default.9.png"
                    ),
                    keyTextColor = "#FFFFFF",
                    keyTextSize = 22f
                )

                // The landscape variant of the photo is the one downloaded.
                val fileURL = src.landscape

                val client = HttpClient()

                try {
                    try {
                        // The JPEG is downloaded and then re-encoded as a PNG, and the existence
                        // of that PNG is the cache test. A photo with an existing PNG is not
                        // fetched again.
                        val tempFile = File(PEXELs_FOLDER, "$id.png")
                        tempFile.parentFile?.let {
                            if (!it.exists())
                                tempFile.parentFile?.mkdirs()
                        }

                        val pexelsFileName = "${id}.jpeg"
                        val pexelsFile = File(PEXELs_FOLDER, pexelsFileName)
                        pexelsFile.parentFile?.let {
                            if (!it.exists())
                                pexelsFile.parentFile?.mkdirs()
                        }

                        if (!tempFile.exists()) {
                            // runBlocking holds this IO thread until the download and the PNG
                            // conversion have finished.
                            runBlocking {
                                KeyboardMediaUtils.downloadUrlToFileWithDefaults(
                                    client,
                                    fileURL,
                                    pexelsFile
                                )

                                // If decoding yields null, the compress call below throws, and the
                                // inner catch handles it, so no model is produced.
                                val decoded = FileInputStream(pexelsFile).use { fis ->
                                    BitmapFactory.decodeStream(fis)
                                }
                                FileOutputStream(tempFile.absolutePath).use { out ->
                                    decoded.compress(Bitmap.CompressFormat.PNG, 100, out)
                                }
                            }
                        }

                        delay(200)

                        // The whole PNG is measured, not a sample.
                        val brightnessValue = calculateBitmapBrightness(
                            BitmapFactory.decodeFile(tempFile.absolutePath)
                        )

                        val textHexColorCode = if (brightnessValue > 0.5) {
                            "#000000"
                        } else {
                            "#FFFFFF"
                        }

                        val updatedKeyBoardModel = keyboardModel.copy(
                            keyboardBackground = KeyboardBackground(
                                image = tempFile.absolutePath
                            ),
                            keyTextColor = textHexColorCode,
                            actionTint = textHexColorCode,
                            keyTextLabelColor = textHexColorCode
                        )

                        // Unlike downloadGiphy, the model is set current, stored and given a theme
                        // folder only when a current keyboard model already exists. The callback
                        // gets the new model either way.
                        KeyboardIMEV2.currentKeyboardModel?.run {
                            KeyboardIMEV2.setCurrentKeyboardModel(updatedKeyBoardModel)
                            repo.insert(updatedKeyBoardModel)
                            val folderPath =
                                File(KeyboardMediaUtils.getModelPath(updatedKeyBoardModel))
                            if (!folderPath.exists()) {
                                folderPath.mkdir()
                            }
                            ColorParser.copyAssets("transparentLightTheme", updatedKeyBoardModel.getModelPath())
                        }

                        withContext(Dispatchers.Main) {
                            callback(updatedKeyBoardModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } finally {
                    // The outer finally also runs when the callback or the inner catch ends, so
                    // the flag and the client are always reset.
                    _isDownloading.value = false
                    client.close()
                }
            }
        }
    }

    /**
     * Builds an editable copy of original without storing it: its id is between -99999 and 0, its
     * name is the current time in milliseconds and its text size is fixed at 22.
     */
    fun initCustomizeKeyboard(
        original: KeyboardModel
    ): KeyboardModel {
        val keyboardModel = KeyboardModel(
            id = -Random.nextInt(0, 100000),
            name = System.currentTimeMillis().toString(),
            categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
            keyboardBackground = KeyboardBackground().apply {
                // Only the non-null background fields of original are copied; the others keep the
                // KeyboardBackground defaults.
                original.keyboardBackground?.gifImage?.also { gifImage = it }
                original.keyboardBackground?.image?.also { image = it }
                original.keyboardBackground?.colorString?.also { colorString = it }
            },
            keyTextColor = original.keyTextColor,
            keyTextSize = 22f,
            actionTint = original.actionTint,
        )

        KeyboardMediaUtils.getModelPath(keyboardModel)
        return keyboardModel
    }

    /**
     * Returns at once when the list has reached the size cap. Otherwise it fetches trending GIFs
     * when there is no category or the category id is 0, and a search by category.query in every
     * other case.
     */
    fun loadGiphy(category: KeyboardCategory?) {
        if (_giphyModels.value.size >= 9999999) return
        viewModelScope.launch(Dispatchers.IO) {
            giphyLoadMutex.withLock {
                _giphyModels.value += if (category == null || category.id == 0) {
                    // The offset is the current count. For example, after 25 items the next
                    // request starts at offset 25.
                    repo.getGiphyTrending(_giphyModels.value.size)
                } else {
                    repo.getGiphyBySearch(_giphyModels.value.size, category.query)
                }
            }
        }
    }

    /**
     * Returns at once at the same size cap as loadGiphy. A null category, or a null name, gives an
     * empty query.
     */
    fun loadPexels(category: KeyboardCategory?) {
        if (_pexelsModel.value.size >= 9999999) return
        viewModelScope.launch(Dispatchers.IO) {
            val query = category?.name?.trim() ?: ""
            // Serialised like loadGiphy, so each page is asked for after the previous one landed.
            pexelsLoadMutex.withLock {
                // The page is ceil(size / per-page) + 1. If the per-page value were 20, size 0
                // gives page 1, size 20 gives page 2 and size 25 gives ceil(1.25) + 1 = 3.
                _pexelsModel.value += repo.getPexelsPhoto(
                    query,
                    page = (ceil(_pexelsModel.value.size.toDouble() / Api.unsplashItemPerPage) + 1).roundToInt()
                )
            }
        }
    }
}
