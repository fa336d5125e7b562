package com.norletor.phonekeyboard.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.norletor.phonekeyboard.MainApplication
import D2.c_2
import E2.e_2
import t5.saveToFile
import t5.shareFile
import ua.DensityUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Mode 0 expects a Bitmap and saves it as a PNG; any other mode expects a GIF resource and copies
 * its raw bytes.
 */
class ShareMediaCallback(
    private val mode: Int,
    private val fragment: Fragment,
    private val chooserTitle: String,
) : c_2<Any>() {
    override fun a(resource: Any, transition: e_2<in Any>?) {
        when (mode) {
            0 -> {
                // Fixed file names mean each share overwrites the previous file.
                val file = File(MainApplication.appEnvironment.appContext().filesDir, "bitmap.png").also {
                    (resource as Bitmap).saveToFile(it)
                }

                fragment.shareFile(
                    chooserTitle,
                    DensityUtils.uriForFile(MainApplication.appEnvironment.appContext(), file)
                )
            }
            else -> {
                val file = File(MainApplication.appEnvironment.appContext().filesDir, "gif_share.gif")
                // Raw bytes held by the GIF resource's decoder
                val buffer = ((resource as y2.c_2).a.a.a as m2.e_2).d.asReadOnlyBuffer()

                try {
                    val fos = FileOutputStream(file)
                    // duplicate() has its own position and limit, so clear() rewinds the copy over
                    // the full capacity without moving the decoder's buffer position.
                    val b = ByteArray(buffer.capacity())
                    (buffer.duplicate().clear() as ByteBuffer).get(b)

                    fos.write(b, 0, b.size)

                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                fragment.shareFile(
                    chooserTitle,
                    DensityUtils.uriForFile(MainApplication.appEnvironment.appContext(), file)
                )
            }
        }
    }

    override fun g(placeholder: Drawable?) {
    }
}
