package com.norletor.phonekeyboard.presentation.language

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The views of one language row, which LanguageAdapter inflates and looks up itself; the row's
 * root also holds the radio button, so containerRadioButton is the root.
 */
class ItemLanguageBinding(
    private val rootView: LinearLayout,
    val imgFlag: ImageView,
    val containerRadioButton: LinearLayout,
    val radioButton: RadioButton,
    val textName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
