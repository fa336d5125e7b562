/*
 * Describes a named font as a map from single characters to replacement strings and turns text
 * into that font. It checks its name against comma-separated name lists in Preferences to tell
 * whether it is applied, a favorite or currently selected. The companion's DiffUtil callback
 * matches list items by name and compares their full contents.
 */
package com.norletor.phonekeyboard.service.keyboard

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.norletor.phonekeyboard.utils.Preferences
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class SpecialFont(
    @SerializedName("name") val name: String,
    @SerializedName("map") val characterMap: Map<String, String>
) : Serializable {
    fun map(trueString: String): String {
        val output = ArrayList<String>(trueString.length)
        for (ch in trueString) {
            try {
                if (ch == '\n') {
                    output.add("\n")
                    continue
                }
                // Each character is looked up as a one-character string key, and newlines and
                // characters without an entry pass through unchanged: with the map {"a":"α"}, the
                // input "ab\nc" becomes "αb\nc".
                val o = characterMap[ch.toString()]
                if (o != null)
                    output.add(o)
                else
                    output.add(ch.toString())
            } catch (e: Exception) {
                output.add(ch.toString())
            }
        }
        return output.joinToString("")
    }

    fun hasBeenApplied(): Boolean {
        try {
            // Only whole names match, so with the stored value "Bold,Script" the font "Script"
            // counts as applied but "Scr" does not.
            Preferences.appliedSpecialFont.split(",").forEach {
                if (it == this.name)
                    return true
            }
        } catch (_: Exception) {}
        return false
    }

    val isSelected: Boolean
        get() = Preferences.currentSpecialFont == name

    fun isFavorite(): Boolean {
        try {
            Preferences.favoriteSpecialFont.split(",").forEach {
                if (it == this.name)
                    return true
            }
        } catch (_: Exception) {}
        return false
    }

    companion object {
        const val DEFAULT_NAME = "Normal"
        val diffUtil = object : DiffUtil.ItemCallback<SpecialFont>() {
            override fun areItemsTheSame(oldItem: SpecialFont, newItem: SpecialFont): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: SpecialFont, newItem: SpecialFont): Boolean {
                return oldItem == newItem
            }
        }
    }
}
