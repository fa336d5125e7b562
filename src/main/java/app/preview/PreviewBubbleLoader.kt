/*
 * Chooses the background for the keyboard's key preview bubble from four image files in the
 * keyboard's folder, and sets the preview text colour from how bright that image is. The class is
 * a suspend function of a CoroutineScope, so callers can run it directly as a coroutine block.
 * Plain bitmaps are measured as they are. Nine-patch images are first drawn into a bitmap of their
 * own size. If every file fails, the error is logged and the background is set to null.
 */
package app.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.ColorParser

class PreviewBubbleLoader(private val keyboard2: MainKeyboardV2) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored. Dispatcher switches happen inside load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    // Tries each bubble asset in turn; the first one that loads is used
    suspend fun load() {
        val tile: Drawable? = try {
            KeyboardMediaUtils.loadNinePatchDrawable(keyboard2.context, keyboard2.filePath + "/preview.9.png")
        } catch (e: Exception) {
            try {
                // The elvis throw turns a null decode into an exception, so the next fallback in
                // the chain is tried.
                BitmapDrawable(keyboard2.resources, ColorParser.decodeBitmap(keyboard2.filePath + "/preview.png") ?: throw NullPointerException())
            } catch (e2: Exception) {
                try {
                    BitmapDrawable(keyboard2.resources, ColorParser.decodeBitmap(keyboard2.filePath + "/key_default.png") ?: throw NullPointerException())
                } catch (e3: Exception) {
                    try {
                        KeyboardMediaUtils.loadNinePatchDrawable(keyboard2.context, keyboard2.filePath + "/key_default.9.png")
                    } catch (e4: Exception) {
                        // Only this last failure is reported. Earlier failures are dropped
                        // silently.
                        val exceptionLog = e4
                        exceptionLog.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(exceptionLog)
                        FirebaseCrashlytics.getInstance().log(keyboard2.keyboardModel?.name ?: "")
                        null
                    }
                }
            }
        }
        if (tile != null) {
            if (tile is BitmapDrawable) {
                // Dividing by 255 gives a ratio between 0 and 1. For example, 200/255 ≈ 0.78 is
                // above 0.5, which picks -16777216.
                val averageLuminance = KeyboardMediaUtils.getAverageLuminance(tile.getBitmap()) / 255.0
                keyboard2.popupTextColor = (if (averageLuminance > 0.5) {
                    -16777216
                } else {
                    -1
                })
            } else if (tile is NinePatchDrawable) {
                val width = tile.getIntrinsicWidth()
                val height = tile.getIntrinsicHeight()
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                // Drawable bounds start empty, so without this call draw would render nothing into
                // the bitmap.
                tile.setBounds(0, 0, width, height)
                // Render the nine-patch on the main thread, then work on the rendered bitmap off it
                withContext(Dispatchers.Main) {
                    tile.draw(canvas)
                    withContext(Dispatchers.IO) {
                        val renderedLuminance = KeyboardMediaUtils.getAverageLuminance(bmp) / 255.0
                        keyboard2.popupTextColor = if (renderedLuminance > 0.5) -16777216 else -1
                    }
                }
            }
        }
        // This is assigned even when null, which clears any earlier background.
        keyboard2.previewBubbleTextBackground = tile
    }
}
