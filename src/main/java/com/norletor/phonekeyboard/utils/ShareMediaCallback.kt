/*
 * Waits for a Glide load, writes the result to a fixed file in the app's files directory, then
 * opens a share chooser for it through the app's FileProvider. Mode 0 treats the resource as a
 * Bitmap and saves it as a PNG. Any other mode treats it as a GifDrawable and copies out its raw
 * bytes. Each mode always reuses the same file name, so each share overwrites the previous file.
 * The fragment must still be attached when the resource arrives, because sharing calls
 * requireContext.
 */
package com.norletor.phonekeyboard.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.AppContextHolder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

class ShareMediaCallback(
    private val mode: Int,
    private val fragment: Fragment,
    private val chooserTitle: String,
) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        when (mode) {
            0 -> {
                // The name is fixed, so a second bitmap share replaces the first file before the
                // chooser reads it.
                val file = File(AppContextHolder.context.filesDir, "bitmap.png").also {
                    (resource as Bitmap).saveToFile(it)
                }

                fragment.shareFile(
                    chooserTitle,
                    uriForFile(AppContextHolder.context, file)
                )
            }
            else -> {
                val file = File(AppContextHolder.context.filesDir, "gif_share.gif")
                // Raw bytes held by the GIF resource's decoder
                val buffer = (resource as GifDrawable).buffer.asReadOnlyBuffer()

                try {
                    // The bytes come from a duplicate cleared to position 0 with the limit at
                    // capacity. All capacity bytes are written whatever position the decoder's
                    // buffer is at, and that buffer's own position is left unchanged.
                    FileOutputStream(file).use { fos ->
                    val b = ByteArray(buffer.capacity())
                    (buffer.duplicate().clear() as ByteBuffer).get(b)

                    fos.write(b, 0, b.size)

                    }
                } catch (e: IOException) {
                    // If the write fails, no chooser is opened.
                    e.printStackTrace()
                    return
                }

                fragment.shareFile(
                    chooserTitle,
                    uriForFile(AppContextHolder.context, file)
                )
            }
        }
    }

    /**
     * The target keeps no reference to the resource, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

/**
 * Writes the bitmap to file as a PNG, replacing what was there.
 */
private fun Bitmap.saveToFile(file: File) {
    // PNG is lossless, so the quality value of 100 is ignored.
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * A content uri for a file of the app, served by the app's FileProvider ("<package>.provider").
 */
private fun uriForFile(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".provider", file)

/**
 * Opens the share sheet for one file.
 */
private fun Fragment.shareFile(title: String, uri: Uri) {
    // The MIME type is what the content resolver reports for the provider URI, which follows the
    // file's extension.
    val intent = Intent(Intent.ACTION_SEND)
        .setType(requireContext().contentResolver.getType(uri))
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, title))
}
