/*
 * Pushes a DataState onto the fragment's keyboard preview view. It sets the button configuration,
 * text color, font and preview bubble background, syncs the keyboard type from the view model, and
 * then redraws. If binding is null, every view step is skipped.
 */
package com.norletor.phonekeyboard.presentation.custom

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import util.ColorParser
import java.io.File

fun CustomizationFragment.applyDataState(state: DataState) {
    // Apply UI changes
    binding?.keyboardView?.buttonConfiguration = state.button

    binding?.keyboardView?.setAndValidateTextColor(state.textColor)

    val fontComponent = state.fontComponent
    binding?.keyboardView?.let { customKeyboard ->
        val dir = MainApplication.getContext().filesDir.absolutePath
        // first() throws if listFile is empty. The font path is built as filesDir/fonts/<first
        // file>.
        val tf = dir + "/fonts/" + fontComponent.listFile.first()
        // createFromFile fails if the file is missing or unreadable.
        customKeyboard.mainLetterFont = Typeface.createFromFile(File(tf))
    }

    // Reads the configuration assigned above. When both button kinds are present, the image
    // preview is applied second and wins.
    binding?.keyboardView?.let { customKeyboard ->
        customKeyboard.buttonConfiguration?.let { buttonConfiguration ->
            buttonConfiguration.simpleButton?.let {
                customKeyboard.previewBubbleTextBackground = MainApplication.getContext().resources.getDrawable(
                    R.drawable.bg_key_preview_card_with_smooth_corners, null)
            }
            buttonConfiguration.imageButton?.let {
                customKeyboard.previewBubbleTextBackground = BitmapDrawable(MainApplication.getContext().resources, ColorParser.decodeBitmap(it.localPath + "/" + it.preview))
            }
        }
    }

    viewModel.keyboardModel.value?.let { model ->
        binding?.keyboardView?.let { view ->
            val keyboardType = model.keyboardType
            // The type is assigned only when it differs from the current one.
            if (view.keyboardType != keyboardType) {
                view.keyboardType = keyboardType
            }
        }
    }

    // Rebuilds the keyboard first, then requests a view redraw.
    binding?.keyboardView?.invalidateKeyboard()
    binding?.keyboardView?.invalidate()
}
