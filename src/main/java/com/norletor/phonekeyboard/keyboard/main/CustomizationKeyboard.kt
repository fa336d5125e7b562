/*
 * Restyles keyboard keys from a button configuration, using either an image skin loaded from files
 * under a local path or simple rounded backgrounds tinted with configured colors. Assigning
 * buttonConfiguration builds a KeyboardSkin and stores it in drawableMap. Image skins are cached
 * per ItemComponentLocal, so assigning the same image again reuses the drawables already loaded.
 * The overridden getters for key map, drawable list, file path and default background check the
 * image configuration first, then the simple one, then the superclass. Label, paint and popup
 * colors come from customTextColor, which setAndValidateTextColor keeps in step.
 */
package com.norletor.phonekeyboard.keyboard.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.presentation.custom.DataState
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType
import com.norletor.phonekeyboard.utils.KeyboardLanguages
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import com.norletor.phonekeyboard.utils.Preferences
import com.norletor.phonekeyboard.service.keyboard.SpecialFonts
import extensions.DensityUtils
import app.keyboard.layout.Key
import app.preview.KeyboardSkin
import app.preview.KeyboardSkinBase

open class CustomizationKeyboard(context: Context, attrs: AttributeSet?) :
    MainKeyboardV2(context, attrs, 0) {

    /**
     * Read at construction from the current special font; getCharacterMap and setCharacterMap use
     * this field rather than superclass storage.
     */
    private var characterMap2: Map<String, String>? = SpecialFonts.getSpecialFont()?.characterMap
    /**
     * Keys are matched by ItemComponentLocal equality, so an equal image configuration returns the
     * skin built earlier.
     */
    var cacheDrawableMap: MutableMap<ItemComponentLocal, KeyboardSkinBase> = mutableMapOf()
    /**
     * Assigning null only stores the field and leaves drawableMap unchanged; if both imageButton
     * and simpleButton are set, the simple skin is assigned last and replaces the image skin.
     */
    var buttonConfiguration: DataState.ButtonConfiguration? = null
        set(value) {
            // Must be stored before building, because createStateDrawable reads
            // buttonConfiguration through createKeyDrawable.
            field = value
            if (value != null) {
                value.imageButton?.let { image ->
                    val keyboardSkinBase = cacheDrawableMap.getOrPut(image) {
                        // Each key-map entry becomes a StateListDrawable whose file names resolve
                        // relative to image.localPath.
                        val keyboardMap =
                            image.toKeyMap().mapValues { entry ->
                                StateListDrawable().apply {
                                    // The pressed state goes first so the catch-all state does not shadow it
                                    entry.value.imagePressed?.let {
                                        addState(
                                            intArrayOf(android.R.attr.state_pressed),
                                            KeyboardMediaUtils.loadDrawable("${image.localPath}/$it")
                                        )
                                    }
                                    entry.value.image?.let {
                                        addState(
                                            intArrayOf(),
                                            KeyboardMediaUtils.loadDrawable("${image.localPath}/$it")
                                        )
                                    }
                                }
                            }

                        // One drawable is loaded per name, in the same order as toKeyDrawableList.
                        val keyDrawableList =
                            image.toKeyDrawableList().map {
                                KeyboardMediaUtils.loadDrawable("${image.localPath}/$it")
                            }

                        // Null when the image has no defaultKey; otherwise it uses the same
                        // pressed-then-default ordering as the per-key drawables.
                        val defaultKey =
                            image.defaultKey?.run {
                                StateListDrawable().apply {
                                    this@run.imagePressed?.let {
                                        val drawable =
                                            KeyboardMediaUtils.loadDrawable("${image.localPath}/$it")
                                        addState(intArrayOf(android.R.attr.state_pressed), drawable)
                                    }
                                    this@run.image?.let {
                                        val drawable =
                                            KeyboardMediaUtils.loadDrawable("${image.localPath}/$it")
                                        addState(intArrayOf(), drawable)
                                    }
                                }
                            }

                        // As an expression, this when must cover every KeyboardType, so a new type
                        // needs its own branch here.
                        when (keyboardType) {
                            KeyboardType.IMAGE -> KeyboardSkin(keyboardMap, keyDrawableList, defaultKey, 3)
                            KeyboardType.CIRCULAR_ROW_COLOR -> KeyboardSkin(keyboardMap, keyDrawableList, defaultKey, 2)
                            KeyboardType.CIRCULAR_COLOR -> KeyboardSkin(keyboardMap, keyDrawableList, defaultKey, 1)
                            KeyboardType.CIRCULAR_COLOR_INCLUDE_NUMBER -> {
                                KeyboardSkin(keyboardMap, keyDrawableList, defaultKey, 0)
                            }
                            KeyboardType.NORMAL -> KeyboardSkin(keyboardMap, keyDrawableList, defaultKey, 4)
                        }
                    }
                    drawableMap = keyboardSkinBase
                }

                // Simple skins are not cached; every assignment rebuilds them from the current
                // colors.
                value.simpleButton?.let {
                    // Code 0 takes the bg_simple_backup shape and the layoutColor branch in
                    // createKeyDrawable.
                    val defaultKey = createStateDrawable(0)
                    // Only these eight key codes get their own state drawables, and the drawable
                    // list passed with them is empty.
                    val map = mutableMapOf<Int, StateListDrawable>()
                    map[-33] = createStateDrawable(-33)
                    map[-6] = createStateDrawable(-6)
                    map[-34] = createStateDrawable(-34)
                    map[32] = createStateDrawable(32)
                    map[-4] = createStateDrawable(-4)
                    map[-2] = createStateDrawable(-2)
                    map[-1] = createStateDrawable(-1)
                    map[-5] = createStateDrawable(-5)
                    drawableMap =
                        KeyboardSkin(
                            map,
                            emptyList<Drawable>(),
                            defaultKey,
                            4
                        )
                }
            }
        }


    override val isCustomKeyboard: Boolean = true

    /**
     * Falls back from the image key map to the simple key map to the superclass map.
     */
    override fun getKeyMap(): Map<Int, KeyboardModel.KeyBackground> =
            buttonConfiguration?.imageButton?.toKeyMap()
                ?: buttonConfiguration?.simpleButton?.toKeyMap()
                ?: super.getKeyMap()

    /**
     * Empty when only a simple button is configured.
     */
    override fun getKeyDrawableList(): List<String> =
        buttonConfiguration?.imageButton?.toKeyDrawableList() ?: emptyList()

    /**
     * Every key uses the same color, whatever key is passed.
     */
    override fun getLabelColor(key: Key): Int = customTextColor

    override fun getKeyDrawable(key: Key): Drawable? {
        val drawable = super.getKeyDrawable(key)
        // Changes the alpha on the object super returns, not on a copy; 255 is used when there is
        // no configuration or no alpha.
        drawable?.alpha = buttonConfiguration?.alpha ?: 255
        return drawable
    }

    override val paint: Paint
        get() =
            super.paint.apply {
                // Runs on every access, so the shared paint always picks up the latest
                // customTextColor.
                color = customTextColor
            }

    override fun getFilePath(): String = buttonConfiguration?.imageButton?.localPath ?: super.getFilePath()

    override fun getDefaultKeyboardBackground(): KeyboardModel.KeyBackground? {
            val imageButton = buttonConfiguration?.imageButton
            // When an image button exists, its defaultKey is returned even if null, with no
            // fallback to the superclass.
            return if (imageButton != null) imageButton.defaultKey else super.getDefaultKeyboardBackground()
        }

    override fun getCharacterMap(): Map<String, String>? = characterMap2

    override fun setCharacterMap(characterMap: Map<String, String>?) {
            characterMap2 = characterMap
        }

    override fun drawKeyText(key: Key, canvas: Canvas, paint: Paint): Float {
        // The space key shows the current keyboard language
        val text: CharSequence =
            if (key.code == 32) {
                // For example, a language name of English yields the label "<   English   >".
                val currentLanguage = KeyboardLanguages.getNameByXmlId(Preferences.currentKeyboardId)
                "<   $currentLanguage   >"
            } else getDisplayLabel(key.label)?.toString() ?: ""

        val modifierState = key.modifierState
        // Backgrounds of a non-TEXT type are drawn by the superclass, and the text computed above
        // is used only by the branch below.
        val keyboardSkinBase = keyMap[modifierState]
        if (keyboardSkinBase != null && keyboardSkinBase.type != KeyboardModel.KeyBackground.Type.TEXT) {
            return super.drawKeyText(key, canvas, paint)
        }
        keyboardModel?.run {
            val distanceTextToBottom = distanceTextToBottom
            // Keys whose modifierState is in the exception set keep the superclass placement.
            if (distanceTextToBottom != null && modifierState !in distanceTextToBottomException) {
                val value = DensityUtils.dpToPx(distanceTextToBottom)
                // The baseline sits distanceTextToBottom above the key's bottom; a 120 px key with
                // a 30 px offset draws at y = 90, centered at width / 2 using integer division.
                val y = (key.height - value).toFloat()
                canvas.drawText(text.toString(), (key.width / 2).toFloat(), y, paint)
                return y
            }
        }

        // Reached when there is no keyboardModel or no distance value, or when the key's
        // modifierState is excluded.
        return super.drawKeyText(key, canvas, paint)
    }


    /**
     * Black until setAndValidateTextColor is called.
     */
    var customTextColor = Color.BLACK

    /**
     * Keeps the label color, the popup color and the paint color in step from a single value.
     */
    fun setAndValidateTextColor(color: Int) {
        customTextColor = color
        textColor = customTextColor
        popupTextColor = color
    }

    fun createStateDrawable(code: Int): StateListDrawable {
        return StateListDrawable().apply {
            // Pressed is added first because the empty state set that follows matches any state.
            addState(intArrayOf(android.R.attr.state_pressed), createKeyDrawable(code, true))
            addState(intArrayOf(), createKeyDrawable(code, false))
        }
    }

    fun createKeyDrawable(code: Int, isPressed: Boolean): GradientDrawable? {
        // Returns null without a simple button, which leaves both states of the StateListDrawable
        // empty.
        return when (val image = buttonConfiguration?.simpleButton) {
            null -> null
            else -> {
                val resources = MainApplication.getContext().resources
                // Some key codes get their own background shape
                val backgroundId = when (code) {
                    -34 -> R.drawable.bg_simple_confirm
                    -33, -6, 0 -> R.drawable.bg_simple_backup
                    32 -> R.drawable.bg_simple_space
                    else -> R.drawable.bg_simple_background
                }
                (ResourcesCompat.getDrawable(resources, backgroundId, null)?.mutate() as GradientDrawable).apply {
                    // The corner value is in dp and converted to pixels.
                    cornerRadius = DensityUtils.dpToPx(image.type.corner) * 1f
                    // Only codes -34 and 0 change color when pressed; for all other codes, both
                    // states get identical colors.
                    when (code) {
                        -34, 0 -> {
                            setColor(if (isPressed.not()) image.layoutColor else -6709856)
                            setStroke(DensityUtils.dpToPx(1f), image.borderColor)
                        }
                        else -> {
                            setColor(image.nonTextLayoutColor)
                            setStroke(DensityUtils.dpToPx(1f), image.nonTextBorderColor)
                        }
                    }
                }
            }
        }
    }


}
