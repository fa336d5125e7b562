package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.presentation.themeresult.shareToApp
import java.io.File
import timber.log.Timber

/**
 * The app's small shared utilities: colour and bitmap decoding, JSON serialising, asset copying,
 * logging, and the default Glide options.
 */
object ColorParser {

    /**
     * Parses "#RRGGBB" / "#AARRGGBB" (or a colour name); an empty, missing or malformed value
     * gives -1 (white), which callers test for.
     */
    @JvmStatic
    fun parseColor(color: String?): Int =
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
            -1
        }

    /**
     * Decodes an image file; null when the file is missing or not an image.
     */
    @JvmStatic
    fun decodeBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    @JvmStatic
    fun serialize(value: Any?): String = Gson().toJson(value)

    /**
     * Shares the picture at path to the app with that package, or through the chooser when null.
     */
    @JvmStatic
    fun shareFile(fragment: Fragment, path: String, packageName: String?) = fragment.shareToApp(path, packageName)

    /**
     * Copies the asset folder assetPath, with its subfolders, into destDir, or into the app's
     * files folder under the same name when destDir is null. Existing files are overwritten.
     */
    @JvmStatic
    fun copyAssets(assetPath: String, destDir: String?) {
        val context = MainApplication.getContext()
        val target = File(destDir ?: File(context.filesDir, assetPath).absolutePath)
        val children = context.assets.list(assetPath) ?: emptyArray()
        if (children.isEmpty()) {
            // A file, not a folder: copy it to target.
            target.parentFile?.mkdirs()
            context.assets.open(assetPath).use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            return
        }
        target.mkdirs()
        children.forEach { child ->
            copyAssets("$assetPath/$child", File(target, child).absolutePath)
        }
    }

    /**
     * Calls onChange with whether the soft keyboard is showing: once at the first layout, then on
     * every change, until the fragment's view is destroyed. Call it once the view exists (from
     * onCreateView on).
     */
    @JvmStatic
    fun observeKeyboardVisibility(fragment: Fragment, onChange: (Boolean) -> Unit) {
        val decorView = fragment.requireActivity().window.decorView
        var lastVisible: Boolean? = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (visible != lastVisible) {
                lastVisible = visible
                onChange(visible)
            }
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    @JvmStatic
    fun log(message: String) {
        Timber.tag("ColorParser").d(message)
    }

    /**
     * Caches both the downloaded source and the resized result, since the same theme and sticker
     * images come back in lists, previews and the keyboard.
     */
    @JvmStatic
    fun defaultRequestOptions(): RequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
}
