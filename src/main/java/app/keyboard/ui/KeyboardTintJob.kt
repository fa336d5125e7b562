/*
 * Picks a contrasting tint for the keyboard by estimating how bright the keyboardBackground view's
 * drawable is. A plain colour uses that colour's luminance. An image uses its average luminance. A
 * layered drawable is judged by its first layer only. Unknown drawables and any exception count as
 * -1, which falls into the dark branch. Measurement runs on the caller's dispatcher, and only the
 * applyTint call is moved to the main dispatcher.
 */
package app.keyboard.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable

/**
 * Typed as a suspending function of CoroutineScope so it can be passed where such a block is
 * expected; the scope argument is never read.
 */
class KeyboardTintJob(
    private val host: KeyboardContainerBinding,
    private val model: BaseKeyboardService,
    private val listener: KeyboardState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val keyboardHolder = host.keyboardBackground

    // Luminance of the keyboard background scaled to 0..1, or -1 when it can't be determined
    val luminance = try {
        val background = keyboardHolder.background
        when (background) {
            is ColorDrawable -> {
                val color = background.color
                val luminance =
                    KeyboardMediaUtils.luminance(
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                    ) / 255.0
                luminance
            }

            is BitmapDrawable -> {
                val bitmap = background.bitmap
                val luminance = KeyboardMediaUtils.getAverageLuminance(bitmap) / 255.0
                luminance
            }

            is LayerDrawable -> {
                // An empty LayerDrawable has no first layer to measure, so it yields -1.
                if (background.numberOfLayers > 0) {
                    val layer = background.getDrawable(0)
                    when (layer) {
                        is BitmapDrawable -> {
                            val bitmap = layer.bitmap
                            val luminance =
                                KeyboardMediaUtils.getAverageLuminance(bitmap) / 255.0
                            luminance
                        }
                        is GifDrawable -> {
                            val gifDrawable = layer
                            // Work on a copy of the current GIF frame
                            val bitmap = gifDrawable.currentFrame.let { gifBitmap ->
                                gifBitmap.copy(gifBitmap.config ?: Bitmap.Config.ARGB_8888, gifBitmap.isMutable).apply {
                                    setHasAlpha(gifBitmap.hasAlpha())
                                }
                            }
                            val luminance =
                                KeyboardMediaUtils.getAverageLuminance(bitmap) / 255.0
                            luminance
                        }
                        // A colour background is laid down as a ShapeDrawable (createLayeredDrawable).
                        is ColorDrawable, is ShapeDrawable -> {
                            // The ShapeDrawable case reads the colour from its Paint, since it has
                            // no color property of its own.
                            val color = if (layer is ShapeDrawable) layer.paint.color else (layer as ColorDrawable).color
                            val luminance =
                                KeyboardMediaUtils.luminance(
                                    Color.red(color),
                                    Color.green(color),
                                    Color.blue(color)
                                ) / 255.0
                            luminance
                        }
                        else -> {
                            -1.0
                        }
                    }
                } else {
                    -1.0
                }
            }
            else -> {
                -1.0
            }
        }
    } catch (e: Exception) {
        -1.0
    }

    val backgroundColor: Int
    val textColor: Int
    // The comparison is strict. A helper result of 204 gives 0.8 and selects a black background
    // with white text. A result of exactly 0.5, or the -1 fallback, selects a white background
    // with black text.
    if (luminance > 0.5) {
        backgroundColor = Color.BLACK
        textColor = Color.WHITE
    } else {
        backgroundColor = Color.WHITE
        textColor = Color.BLACK
    }

    // applyTint receives the binding and listener together with the chosen pair of colours.
    withContext(Dispatchers.Main) {
        model.applyTint(backgroundColor, textColor, host, listener)
    }
}
}
