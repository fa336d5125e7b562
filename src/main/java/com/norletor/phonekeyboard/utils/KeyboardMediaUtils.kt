/*
 * Prepares keyboard theme media and files: bitmap effects (brightness offset, RenderScript blur,
 * sampled luminance), Ktor downloads with a bounded retry, paths derived from a KeyboardModel
 * under the app's files directory, and drawables built from images, colours, GIFs and nine-patch
 * PNGs. Top-level functions do the work, and the KeyboardMediaUtils object at the end only
 * forwards to them. createLayeredDrawable and saveBackgroundImage run the same pipeline of decode,
 * then brighten, then blur, so the blur works on the brightened copy when both apply. Downloads
 * treat an existing target file as finished, which is why a failed write deletes its partial file.
 */
package com.norletor.phonekeyboard.utils

import com.norletor.phonekeyboard.data.remote.ContentHosts
import app.AppContextHolder
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import util.ColorParser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodeURLPath
import io.ktor.util.InternalAPI
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import pl.droidsonroids.gif.GifDrawable

/**
 * Works on a mutable ARGB_8888 copy, so the source drawable's bitmap is left unchanged. The matrix
 * adds brightness to red, green and blue on the 0..255 scale and keeps alpha. With brightness 20,
 * a pixel (100, 250, 0) becomes (120, 255, 20), because channels clamp at 255; a negative value
 * darkens.
 */
fun brighten(application: MainApplication, original: BitmapDrawable, brightness: Float): BitmapDrawable {
    val newBitmap = original.getBitmap().copy(Bitmap.Config.ARGB_8888, true)
    val paint = Paint()
    val cm = ColorMatrix().apply {
        set(
            floatArrayOf(
                1f, 0f, 0f, 0f, brightness,
                0f, 1f, 0f, 0f, brightness,
                0f, 0f, 1f, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }

    paint.colorFilter = ColorMatrixColorFilter(cm)
    val canvas = Canvas(newBitmap)
    canvas.drawBitmap(newBitmap, 0f, 0f, paint)

    return BitmapDrawable(application.getResources(), newBitmap)
}

fun blurDrawable(
    context: Context,
    drawable: BitmapDrawable,
    radius: Float
): BitmapDrawable {
    val bitmap = drawable.bitmap
    val inputBitmap = bitmap
    // outputBitmap is the same object as the source, so the blurred pixels are copied back into
    // the caller's bitmap and the returned drawable shares it with the argument.
    val outputBitmap = bitmap
    // Create a RenderScript instance
    val renderScript = RenderScript.create(context)
    // Create the input allocation using the original bitmap
    val input = Allocation.createFromBitmap(renderScript, inputBitmap)
    // Create the output allocation using the blurred bitmap
    val output = Allocation.createTyped(renderScript, input.type)
    // Create the ScriptIntrinsicBlur instance
    val scriptIntrinsicBlur =
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    // Set the radius for the blur effect (0 < radius <= 25)
    scriptIntrinsicBlur.setRadius(radius)
    // Set the input allocation
    scriptIntrinsicBlur.setInput(input)

    // Perform the blur operation
    scriptIntrinsicBlur.forEach(output)
    // Copy the output data into the output bitmap
    output.copyTo(outputBitmap)

    // Clean up the RenderScript resources
    renderScript.destroy()
    scriptIntrinsicBlur.destroy()
    input.destroy()
    output.destroy()

    // Return the blurred bitmap
    return BitmapDrawable(context.resources, outputBitmap)
}

// Samples about 1000 pixels spread over the whole image
fun getAverageLuminance(image: Bitmap): Double {
    // step spreads about k samples evenly over the pixels in row-major order. A 1920×1080 image
    // has 2,073,600 pixels, giving step 2073, and index i maps to x = i % width, y = i / width.
    // Images under 1000 pixels use step 1 and read every pixel.
    val k = 1000;
    val step = max(1, (image.width * image.height) / k)
    var sum = 0.0;
    for (i in 0 until image.width * image.height step step) {
        val c = image.getPixel(i % image.width, i / image.width)
        sum += luminance(Color.red(c), Color.green(c), Color.blue(c))
    }
    // Dividing by pixels / step, the expected sample count, keeps the result on the 0..255 scale
    // of luminance.
    return sum / (image.width * image.height / step)
}

/**
 * The weights sum to 1, so inputs in 0..255 give a result in 0..255: white gives 255, and pure
 * green 255 gives about 182.4.
 */
fun luminance(r: Int, g: Int, b: Int): Double {
    return (0.2126 * r) + (0.7152 * g) + (0.0722 * b)
}

/**
 * Get the first GIF frame brightness value in range [0..1]
 */
suspend fun getFirstFrameBrightness(context: Context, file: File): Double {
    // Glide's submit().get() blocks until the GIF is decoded, hence the IO dispatcher. The first
    // frame's sampled luminance is divided by 255, so an average of 127.5 gives 0.5.
    val frame = try {
        val img = withContext(Dispatchers.IO) {
            Glide.with(context).asGif().load(file).submit().get()
        }
        img?.let {
            val frame = img.firstFrame
            getAverageLuminance(frame) / 255
        }

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // Any decoding failure or null result yields -1.0, outside 0..1, so callers can tell it apart
    // from a real brightness.
    return frame ?: -1.0
}

/**
 * Rebuilds both colours with full alpha, so only red, green and blue are compared: 0x80FF0000 and
 * 0xFFFF0000 count as the same.
 */
fun isSameColor(color1: Int, color2: Int): Boolean {
    return Color.rgb(
        Color.red(color1),
        Color.green(color1),
        Color.blue(color1)
    ) == Color.rgb(
        Color.red(color2),
        Color.green(color2),
        Color.blue(color2)
    )
}


fun KeyboardModel.deleteModelFile() {
    // remove dir from files
    File(getModelPath()).deleteRecursively()
}

/**
 * call.content is Ktor internal API, hence the opt-in. An existing targetFile ends the call at
 * once, so neither removeOldFile nor a new download ever replaces a file already there.
 */
@OptIn(InternalAPI::class)
suspend fun downloadFile(
    client: HttpClient,
    url: String,
    targetFile: File,
    removeOldFile: Boolean = false,
    currentTry: Int = 0,
    headers: Map<String, String> = emptyMap(),
    onProgress: (percent: Int) -> Unit
) {
    if (targetFile.exists())
        return

    // The url goes through ContentHosts.resolve, then encodeURLPath, which percent-encodes
    // characters such as spaces.
    val call = client
        .request(ContentHosts.resolve(url).encodeURLPath()) {
            // onProgress receives the share of the content length received so far, in percent.
            onDownload { bytesSentTotal, contentLength ->
                onProgress((bytesSentTotal * 100f / contentLength).toInt())
            }
            this.headers {
                headers.forEach { (key, value) -> append(key, value) }
            }
            method = HttpMethod.Get
        }
    // A call started at currentTry 0 that keeps getting non-200 replies runs tries 1, 2 and 3
    // through startDownload, each with its own HttpClient. Try 3 throws FileNotFoundException,
    // startDownload catches it and returns false, each join returns, and this call returns
    // normally with no file. Only a call entered at currentTry 3 throws to its own caller.
    if (call.status != HttpStatusCode.OK) {
        ColorParser.log("Failed to download file: ${call.status} url:$url")
        if (currentTry==3) {
            throw FileNotFoundException(url.encodeURLPath())
        }
        startDownload(url, targetFile, currentTry + 1).join()
        return
    }
    if (removeOldFile) {
        targetFile.writeText("")
    }
    // Written through a stream so the file is complete on return (writeChannel's writer could
    // still be running when the caller unzipped the file).
    try {
        // Copies until the response channel closes, and use closes the file before the function
        // returns.
        targetFile.outputStream().use { call.content.copyTo(it, Long.MAX_VALUE) }
    } catch (e: Exception) {
        // Without this deletion, the exists check at the top would take the partial file as a
        // finished download on the next call.
        targetFile.delete()
        throw e
    }
    ColorParser.log("File downloaded successfully to ${targetFile.absolutePath}")
}

/** Download file and don't wait for it; the result tells whether the file is there afterwards */
fun startDownload(
    downloadUrl: String,
    destination: File,
    numTries: Int=0,
    replace: Boolean=true,
    scope: CoroutineScope = GlobalScope
): Deferred<Boolean> {
    // Runs detached in scope (GlobalScope unless given), so it can outlive the caller, and each
    // run opens and closes its own HttpClient. numTries becomes downloadFile's currentTry and
    // replace becomes its removeOldFile. Any exception turns into false.
    return scope.async {
        try {
            HttpClient().use { client ->
                downloadFile(client, downloadUrl, destination, replace, numTries) { }
            }
            // A download that failed in every retry leaves no file behind.
            destination.exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

/**
 * Starts at try 0 with no extra headers; progress is ignored unless a callback is given.
 */
suspend fun downloadFileWithDefaults(
    client: HttpClient,
    url: String,
    targetFile: File,
    removeOldFile: Boolean = false,
    onProgress: (percent: Int) -> Unit = { }
) = downloadFile(client, url, targetFile, removeOldFile, onProgress = onProgress)

/**
 * Same as [downloadFile], but requests the url as it is, without encoding it
 */
@OptIn(InternalAPI::class)
private suspend fun downloadUrlToFile(
    client: HttpClient, url: String, targetFile: File, removeOldFile: Boolean = false,
    currentTry: Int=0, headers: Map<String, String> = emptyMap(), onProgress: (percent: Int) -> Unit
) {
    if (targetFile.exists())
        return

    // The url is used as given, so characters that need escaping must already be escaped by the
    // caller.
    val call = client
        .request(ContentHosts.resolve(url)) {
            onDownload { bytesSentTotal, contentLength ->
                onProgress((bytesSentTotal * 100f / contentLength).toInt())
            }
            this.headers {
                headers.forEach { (key, value) -> append(key, value) }
            }
            method = HttpMethod.Get
        }
    // Retries recurse on the same client with the same headers and callback, and set
    // removeOldFile. Each level catches the deeper level's exception, so from currentTry 0 the
    // FileNotFoundException of try 3 is only printed and the call returns without a file. Only a
    // call entered at currentTry 3 throws out.
    if (call.status != HttpStatusCode.OK) {
        ColorParser.log("Failed to download file: ${call.status} url:$url")
        if (currentTry==3) {
            throw FileNotFoundException(url)
        }
        try {
            downloadUrlToFile(client, url, targetFile, true, currentTry + 1, headers, onProgress)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }
    if (removeOldFile) {
        targetFile.writeText("")
    }
    // As in downloadFile, a partial file is removed so the exists check does not accept it later.
    try {
        targetFile.outputStream().use { call.content.copyTo(it, Long.MAX_VALUE) }
    } catch (e: Exception) {
        targetFile.delete()
        throw e
    }
    ColorParser.log("File downloaded successfully to ${targetFile.absolutePath}")
}

suspend fun downloadUrlToFileWithDefaults(
    client: HttpClient, url: String, targetFile: File,
) = downloadUrlToFile(client, url, targetFile, onProgress = { })

/**
 * Checks only that the model's path exists, so an empty directory counts as present.
 */
fun KeyboardModel.modelFileExists(): Boolean {
    return File(getModelPath()).exists()
}

fun createLayeredDrawable(
    imagePath: String?,
    colorHex: String?,
    gifPath: String?,
    brightness: Float?,
    blur: Float?
): LayerDrawable {
    // Layers go bottom to top: the image, then the colour fill, then the GIF. An opaque colour
    // therefore hides the image, and the GIF draws over both. With all three inputs null, the
    // result has no layers.
    val drawables: MutableList<Drawable?> = ArrayList<Drawable?>()
    if (imagePath != null) {
        try {
            val img = ColorParser.decodeBitmap(imagePath)
            if (img != null) {
                var drawable =
                    BitmapDrawable(MainApplication.instance.getResources(), img)
                drawable.setBounds(0, 0, img.width, img.height)
                // brighten returns a copy, so a following blur writes into that copy. Without
                // brightness, the blur writes into the decoded img itself. A blur of 0 or less is
                // skipped.
                if (brightness != null) {
                    drawable = brighten(MainApplication.instance, drawable, brightness)
                }
                if (blur != null && blur > 0f) {

                    drawable =
                        blurDrawable(
                            MainApplication.instance,
                            drawable,
                            blur
                        );
                }
                drawables.add(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    if (colorHex != null) {
        // The shape has no size of its own and fills whatever bounds the LayerDrawable gives it.
        val rectShape = RectShape()
        val shapeDrawable = ShapeDrawable(rectShape)
        shapeDrawable.paint.color = ColorParser.parseColor(colorHex)
        shapeDrawable.paint.style = Paint.Style.FILL
        drawables.add(shapeDrawable)
    }
    if (gifPath != null) {
        ColorParser.log("Gif Path:$gifPath")
        try {
            val gifFromFile = GifDrawable(gifPath)
            gifFromFile.setBounds(0, 0, gifFromFile.intrinsicWidth, gifFromFile.intrinsicHeight)
            drawables.add(gifFromFile)
        } catch (e: Exception) {
            // An unreadable GIF drops only its layer; it is printed but not reported to
            // Crashlytics.
            e.printStackTrace()
        }
    }
    return if (imagePath==null) {
        LayerDrawable(drawables.filterNotNull().toTypedArray())
    } else {
        LayerDrawable(drawables.toTypedArray())
    }
}


/**
 * Creates the files directory if it is missing, but not the model's own folder. Returns filesDir +
 * "/" + name, so the name "neon" gives ".../files/neon".
 */
fun KeyboardModel.getModelPath(): String {
    val context = MainApplication.instance
    val filesPath = File(context.getFilesDir().getAbsolutePath())
    if (filesPath.exists().not()) {
        filesPath.mkdir()
    }
    return context.filesDir.absolutePath + "/" + name
}

/**
 * Returns the model's key font when that file is present. Otherwise it copies the bundled
 * fonts/robotoMedium.ttf asset to filesDir/fonts on every such call, overwriting the earlier copy.
 * FileOutputStream does not create directories, so filesDir/fonts must already exist or this
 * throws FileNotFoundException.
 */
fun KeyboardModel.getMediumFontFile(): File {
    val keyFontFile = File(getKeyFontPath())
    if (keyFontFile.exists())
        return keyFontFile
    // Creating a File object with the desired path for the output file
    val outputFile = File(AppContextHolder.context.getFilesDir().absolutePath + "/fonts/robotoMedium.ttf")

    // Creating an InputStream for reading the asset file
    val inputStream = AppContextHolder.context.assets.open("fonts/robotoMedium.ttf")

    // Creating an OutputStream for writing the copied file
    val outputStream = FileOutputStream(outputFile)

    // use closes both streams, the output first, then the input.
    inputStream.use { input -> outputStream.use { input.copyTo(it, bufferSize = DEFAULT_BUFFER_SIZE) } }
    return outputFile
}

fun KeyboardModel.getKeyFontPath(): String {
    return AppContextHolder.context
        .filesDir.absolutePath + "/fonts/" + keyFont
}

/**
 * A custom-category model with a thumbnail.png in its folder returns that local absolute path. All
 * others get a url built from name, ending in .png unless previewLayout contains "gif". For such a
 * layout, isGifEnabled true yields .mp4 and false yields .gif, so "neon" with GIFs enabled ends in
 * "neon.mp4".
 */
fun KeyboardModel.getPreviewUrl(isGifEnabled: Boolean): String {
    if (categoryId == KeyboardModel.CUSTOM_CATEGORY_ID) {
        val thumb = File(getModelPath(), "thumbnail.png");
        if (thumb.exists()) {
            return thumb.absolutePath;
        }
    }
    return if (previewLayout == null)
        (
            "https://cdn.example/phone-keyboard/result/preview/" +
                    name + ".png"
        ).encodeURLPath()
    else if (previewLayout.contains("gif") == true) (
        "https://cdn.example/phone-keyboard/result/preview/" + name + (
                if (!isGifEnabled) ".gif"
                else ".mp4"
                )
    ).encodeURLPath()
    else (
        "https://cdn.example/phone-keyboard/result/preview/" + name + ".png"
    ).encodeURLPath()
}

/**
 * A non-empty keySmallFont sits beside the key font in filesDir/fonts.
 */
fun KeyboardModel.getKeySmallFontPath(): String {
    return if (keySmallFont.isEmpty()) getKeyFontPath() else AppContextHolder.context
        .filesDir.absolutePath + "/fonts/" + keySmallFont
}

/**
 * A plain string-prefix test against the absolute files-directory path; ".." segments and symlinks
 * are not resolved.
 */
fun isInFilesDir(imgPath: String): Boolean {
    return imgPath.startsWith(MainApplication.instance.filesDir.absolutePath)
}

/** The same test as a call on the path. */
@JvmName("isPathInFilesDir")
fun String.isInFilesDir(): Boolean = isInFilesDir(this)

/**
 * Decodes the whole file and hands the bitmap to createNinePatch. An undecodable file, or an image
 * without nine-patch markers, ends in an exception, which loadDrawable takes as its signal to fall
 * back.
 */
fun loadNinePatchDrawable(context: Context, path: String): NinePatchDrawable {
    return FileInputStream(path).use {
        createNinePatch(
            context.resources,
            BitmapFactory.decodeStream(
                it
            )
        )
    }
}

/**
 * Any exception, such as a plain PNG failing createNinePatch's checks, is printed, and the path is
 * decoded again as a plain BitmapDrawable.
 */
fun loadDrawable(imgPath: String): Drawable {
    return try {
        loadNinePatchDrawable(MainApplication.instance, imgPath)
    } catch (e: Exception) {
        e.printStackTrace()
        BitmapDrawable(
            MainApplication.instance.resources,
            ColorParser.decodeBitmap(imgPath)
        )
    }
}

/**
 * The default scope is read at call time, so calling without a scope needs the fragment's view to
 * exist, because viewLifecycleOwner throws before onCreateView and after onDestroyView. Collection
 * runs on the main thread and, with the default scope, stops when the view is destroyed.
 */
fun <T> Fragment.collectStateFlow(
    stateFlow: StateFlow<T>,
    scope: LifecycleCoroutineScope = this.viewLifecycleOwner.lifecycleScope,
    collect: (T) -> Unit
) {
    scope.launch(Dispatchers.Main) {
        stateFlow.collect {
            collect(it)
        }
    }
}

/**
 * Unlike createLayeredDrawable, brightness is always applied, so even 0 makes a copy. The result
 * replaces any earlier modelPath/background_keyboard.png.
 */
fun saveBackgroundImage(imagePath: String, modelPath: String, blur: Float, brightness: Float) {
    try {
        val img = ColorParser.decodeBitmap(imagePath)
        // If the image can't be decoded, nothing is written and no error is reported.
        if (img != null) {
            var drawable =
                BitmapDrawable(MainApplication.instance.getResources(), img)
            drawable.setBounds(0, 0, img.width, img.height)
            drawable = brighten(MainApplication.instance, drawable, brightness)
            if (blur > 0f) {
                drawable =
                    blurDrawable(MainApplication.instance, drawable, blur);
            }
            val f = File(modelPath, "background_keyboard.png")
            if (f.parentFile?.exists() != true) {
                f.parentFile?.mkdirs()
            }
            if (f.exists() != true) {
                f.createNewFile()
            }
            val bos = FileOutputStream(f)
            // PNG is lossless, so the quality value 100 does not change the output.
            bos.use { drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * Builds a NinePatchDrawable from a .9.png bitmap. A compiled nine-patch brings its chunk along;
 * a raw one marks its stretch areas (top and left) and its content area (bottom and right) with
 * black pixels in a one-pixel border, which is read here and cut off.
 */
private fun createNinePatch(resources: Resources, bitmap: Bitmap): NinePatchDrawable {
    // A bitmap decoded from a compiled nine-patch already carries its chunk, which is used as is
    // with empty padding.
    bitmap.ninePatchChunk?.let { chunk ->
        if (NinePatch.isNinePatchChunk(chunk)) return NinePatchDrawable(resources, bitmap, chunk, Rect(), null)
    }
    // width and height exclude the one-pixel border, so a bitmap of 2 pixels or less on a side
    // fails require with IllegalArgumentException.
    val width = bitmap.width - 2
    val height = bitmap.height - 2
    require(width > 0 && height > 0) { "Not a nine-patch image" }
    // Stretch markers come from the top row and the left column, offset by one past the corner. A
    // top row black from x=11 to x=20 gives xDivs [10, 20] in content coordinates.
    val xDivs = borderDivs(width) { bitmap.getPixel(it + 1, 0) }
    val yDivs = borderDivs(height) { bitmap.getPixel(0, it + 1) }
    require(xDivs.isNotEmpty() && yDivs.isNotEmpty()) { "Not a nine-patch image" }
    // Without content lines the content area is the stretch area.
    val xContent = borderDivs(width) { bitmap.getPixel(it + 1, bitmap.height - 1) }.ifEmpty { listOf(xDivs.first(), xDivs.last()) }
    val yContent = borderDivs(height) { bitmap.getPixel(bitmap.width - 1, it + 1) }.ifEmpty { listOf(yDivs.first(), yDivs.last()) }
    // Padding is each edge's distance to the content line: with width 48 and xContent [4, 44],
    // left is 4 and right is 48 - 44 = 4.
    val padding = Rect(xContent.first(), yContent.first(), width - xContent.last(), height - yContent.last())
    // One colour entry per region: two x divs and two y divs cut the image into 3 × 3 = 9 regions.
    val numColors = (xDivs.size + 1) * (yDivs.size + 1)
    // A 32-byte header plus 4 bytes per div and per colour, so the 3 × 3 case takes 32 + 4 × (2 +
    // 2 + 9) = 84 bytes. The platform reads the chunk in native byte order.
    val chunk = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + numColors)).order(ByteOrder.nativeOrder())
    // The header holds, in order: a leading byte 1, the three counts as single bytes, two zero
    // ints, the paddings as left, right, top, bottom, and a final zero int, which fills the 32
    // bytes before the divs.
    chunk.put(1).put(xDivs.size.toByte()).put(yDivs.size.toByte()).put(numColors.toByte())
    chunk.putInt(0).putInt(0)
    chunk.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom)
    chunk.putInt(0)
    xDivs.forEach { chunk.putInt(it) }
    yDivs.forEach { chunk.putInt(it) }
    // 1 means "no single colour": every region is drawn from the bitmap.
    repeat(numColors) { chunk.putInt(1) }
    // The border is cut off, so divs and padding measured from the inner area apply directly to
    // the drawn bitmap.
    val content = Bitmap.createBitmap(bitmap, 1, 1, width, height)
    return NinePatchDrawable(resources, content, chunk.array(), padding, null)
}

/** Start and end offsets of the runs of black pixels along one border line. */
private fun borderDivs(length: Int, pixelAt: (Int) -> Int): List<Int> {
    // Records each index where the line switches between black and non-black, so offsets come in
    // start/end pairs: length 10 with black at 3, 4 and 5 gives [3, 6]. Only exact opaque
    // Color.BLACK counts, so grey or translucent marker pixels are ignored.
    val divs = mutableListOf<Int>()
    var inRun = false
    for (i in 0 until length) {
        val black = pixelAt(i) == Color.BLACK
        if (black != inRun) {
            divs.add(i)
            inRun = black
        }
    }
    // A run that reaches the end of the line is closed at length, keeping pairs complete: black
    // from 7 to 9 in length 10 gives [7, 10].
    if (inRun) divs.add(length)
    return divs
}

/**
 * The helpers above under one name, for callers that reach them through KeyboardMediaUtils
 * (static methods for Java callers).
 */
object KeyboardMediaUtils {
    @JvmStatic fun blurDrawable(context: Context, drawable: BitmapDrawable, radius: Float) = com.norletor.phonekeyboard.utils.blurDrawable(context, drawable, radius)
    @JvmStatic fun getAverageLuminance(image: Bitmap) = com.norletor.phonekeyboard.utils.getAverageLuminance(image)
    @JvmStatic fun luminance(r: Int, g: Int, b: Int) = com.norletor.phonekeyboard.utils.luminance(r, g, b)
    suspend fun getFirstFrameBrightness(context: Context, file: File) = com.norletor.phonekeyboard.utils.getFirstFrameBrightness(context, file)
    @JvmStatic fun deleteModelFile(model: KeyboardModel) = model.deleteModelFile()
    @JvmStatic fun startDownload(downloadUrl: String, destination: File, numTries: Int = 0, replace: Boolean = true, scope: CoroutineScope = GlobalScope) =
        com.norletor.phonekeyboard.utils.startDownload(downloadUrl, destination, numTries, replace, scope)
    suspend fun downloadFileWithDefaults(client: HttpClient, url: String, targetFile: File, removeOldFile: Boolean = false, onProgress: (percent: Int) -> Unit = { }) =
        com.norletor.phonekeyboard.utils.downloadFileWithDefaults(client, url, targetFile, removeOldFile, onProgress)
    suspend fun downloadUrlToFileWithDefaults(client: HttpClient, url: String, targetFile: File) =
        com.norletor.phonekeyboard.utils.downloadUrlToFileWithDefaults(client, url, targetFile)
    @JvmStatic fun modelFileExists(model: KeyboardModel) = model.modelFileExists()
    @JvmStatic fun createLayeredDrawable(imagePath: String?, colorHex: String?, gifPath: String?, brightness: Float?, blur: Float?) =
        com.norletor.phonekeyboard.utils.createLayeredDrawable(imagePath, colorHex, gifPath, brightness, blur)
    @JvmStatic fun getModelPath(model: KeyboardModel) = model.getModelPath()
    @JvmStatic fun getMediumFontFile(model: KeyboardModel) = model.getMediumFontFile()
    @JvmStatic fun getKeyFontPath(model: KeyboardModel) = model.getKeyFontPath()
    @JvmStatic fun getPreviewUrl(model: KeyboardModel, isGifEnabled: Boolean) = model.getPreviewUrl(isGifEnabled)
    @JvmStatic fun getKeySmallFontPath(model: KeyboardModel) = model.getKeySmallFontPath()
    @JvmStatic fun isInFilesDir(imgPath: String) = com.norletor.phonekeyboard.utils.isInFilesDir(imgPath)
    @JvmStatic fun loadNinePatchDrawable(context: Context, path: String) = com.norletor.phonekeyboard.utils.loadNinePatchDrawable(context, path)
    @JvmStatic fun loadDrawable(imgPath: String) = com.norletor.phonekeyboard.utils.loadDrawable(imgPath)
    @JvmStatic fun saveBackgroundImage(imagePath: String, modelPath: String, blur: Float, brightness: Float) =
        com.norletor.phonekeyboard.utils.saveBackgroundImage(imagePath, modelPath, blur, brightness)
    /** Collects [stateFlow] while the fragment's view lives (Fragment.collectStateFlow). */
    fun <T> observeLifecycle(fragment: Fragment, stateFlow: StateFlow<T>, collect: (T) -> Unit) =
        fragment.collectStateFlow(stateFlow, collect = collect)
}
