package com.norletor.phonekeyboard.service.keyboard

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.AppContextHolder
import com.norletor.phonekeyboard.utils.Preferences
import java.io.File

/**
 * The special (Unicode) fonts: the list downloaded to special_font.json in the app's files, with
 * the plain "Normal" font first. Read on every call, so a new download shows at once.
 */
object SpecialFonts {

    private const val FILE_NAME = "special_font.json"

    /**
     * Every font, "Normal" (no mapping) first. A missing or unreadable file leaves only "Normal".
     */
    @JvmStatic
    fun getSpecialFonts(): List<SpecialFont> {
        val file = File(AppContextHolder.context.filesDir, FILE_NAME)
        val fonts: List<SpecialFont> = try {
            Gson().fromJson(file.readText(), object : TypeToken<List<SpecialFont>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val normal = fonts.firstOrNull { it.name == SpecialFont.DEFAULT_NAME } ?: SpecialFont(SpecialFont.DEFAULT_NAME, emptyMap())
        return listOf(normal) + fonts.filter { it.name != SpecialFont.DEFAULT_NAME }
    }

    /**
     * The fonts of the keyboard's font toolbar: all but "Normal", which has its own entry there.
     */
    @JvmStatic
    fun getToolbarFonts(): List<SpecialFont> = getSpecialFonts().filter { it.name != SpecialFont.DEFAULT_NAME }

    /**
     * The font typed with now (Preferences.currentSpecialFont), or null when it is not in the list.
     */
    @JvmStatic
    fun getSpecialFont(): SpecialFont? = getSpecialFonts().firstOrNull { it.name == Preferences.currentSpecialFont }

    @JvmStatic
    fun getDefaultSpecialFont(): SpecialFont? = getSpecialFonts().firstOrNull { it.name == SpecialFont.DEFAULT_NAME }
}
