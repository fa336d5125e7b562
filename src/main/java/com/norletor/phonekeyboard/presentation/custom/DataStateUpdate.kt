package com.norletor.phonekeyboard.presentation.custom

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import image.ColorParser
import java.io.File

fun CustomizationFragment.applyDataState(state: DataState) {
    // Apply UI changes
    binding?.customKeyboard?.setButtonConfiguration(state.button)

    binding?.customKeyboard?.setAndValidateTextColor(state.textColor)

    val fontComponent = state.fontComponent
    binding?.customKeyboard?.let { customKeyboard ->
        val dir = MainApplication.context().filesDir.absolutePath
        // Font path is filesDir/fonts/<first listFile entry>; first() throws if listFile is empty.
        val tf = dir + "/fonts/" + fontComponent.listFile.first()
        customKeyboard.setMainLetterFont(Typeface.createFromFile(File(tf)))
    }

    binding?.customKeyboard?.let { customKeyboard ->
        customKeyboard.buttonConfiguration?.let { buttonConfiguration ->
            buttonConfiguration.simpleButton?.let {
                customKeyboard.setPreviewBubbleTextBackground(MainApplication.appContext().resources.getDrawable(
                    R.drawable.bg_key_preview_card_with_smooth_corners, null))
            }
            // Runs after the simple-button branch, so an image button's preview wins when both are
            // set.
            buttonConfiguration.imageButton?.let {
                customKeyboard.setPreviewBubbleTextBackground(BitmapDrawable(MainApplication.appContext().resources, ColorParser.decodeBitmap(it.localPath + "/" + it.preview)))
            }
        }
    }

    viewModel.keyboardModel.value?.let { model ->
        binding?.customKeyboard?.let { view ->
            val keyboardType = model.keyboardType
            // The setter runs only when the keyboard type actually changes.
            if (view.keyboardType != keyboardType) {
                view.keyboardType = keyboardType
            }
        }
    }

    // Redraw last, after every setting above has been applied.
    binding?.customKeyboard?.invalidateKeyboard()
    binding?.customKeyboard?.invalidate()
}
