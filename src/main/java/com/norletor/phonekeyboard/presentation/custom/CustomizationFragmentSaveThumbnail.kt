/*
 * Draws the keyboard view into an ARGB_8888 bitmap, copies it, and writes it as thumbnail.png into
 * the folder of the current keyboard model.
 */
package com.norletor.phonekeyboard.presentation.custom

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.keyboard.main.CustomizationKeyboard
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal suspend fun CustomizationFragment.saveThumbnail(keyboard: CustomizationKeyboard) {
    // This call is outside the try, so if it fails the exception reaches the caller and no toast
    // is shown.
    val bitmap = keyboard.drawToBitmap(Bitmap.Config.ARGB_8888)
    try {
        val cropImage = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height
        )
        // If the model value is null, nothing is written and no error is shown.
        viewModel.keyboardModel.value?.apply {
            FileOutputStream(
                File(
                    KeyboardMediaUtils.getModelPath(this),
                    "thumbnail.png"
                )
            ).use { out ->
                cropImage.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // The toast runs on the main dispatcher because this code may be running on another
        // thread.
        withContext(Dispatchers.Main) {
            MainApplication.showToast(getString(2131952111))
        }
    }
}
