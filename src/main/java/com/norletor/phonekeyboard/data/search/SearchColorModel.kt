/*
 * Wraps an optional SearchColor with a selection flag for a color filter. getDrawable turns an
 * entry into its icon: a null model stands for the no-color entry.
 */
package com.norletor.phonekeyboard.data.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.Keep
import com.norletor.phonekeyboard.R
import kotlinx.serialization.Serializable
import app.AppContextHolder

@Keep
@Serializable
data class SearchColorModel(
    val model: SearchColor? = null,
    val isSelected: Boolean = false
) : java.io.Serializable {
    fun isNotColor() = model == null

    fun getDrawable(
        context: Context = AppContextHolder.context
    ): Drawable {
        // A null model gets the ic_filter_color resource instead of a swatch.
        if (isNotColor()) {
            return context.resources.getDrawable(R.drawable.ic_filter_color, null)!!
        }

        val drawable = GradientDrawable()
        drawable.mutate()
        drawable.shape = GradientDrawable.OVAL
        // The non-null assertion holds because isNotColor returned false above; the oval is filled
        // with the parsed color.
        drawable.setColor(model!!.color)

        return drawable
    }
}
