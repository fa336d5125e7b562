/*
 * Holds immutable keyboard styling state: a button configuration, a font component and a text
 * color int. The button part holds an image button, a simple drawn button, or both, and each
 * `setButton` overload returns a copy with exactly one of them set. A simple button supplies fixed
 * asset file names for its preview and for special keys.
 */
package com.norletor.phonekeyboard.presentation.custom

import android.graphics.Color
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.data.customization.defaultFontComponent
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel

data class DataState(
    val button: ButtonConfiguration,
    val fontComponent: ItemComponentLocal = defaultFontComponent(),
    val textColor: Int = 0xFF2C2C2C.toInt()
) {
    data class ButtonConfiguration(
        val imageButton: ItemComponentLocal? = null,
        val simpleButton: SimpleButton? = SimpleButton(
            SimpleButtonType.CORNER,
            Color.WHITE,
            0xFF2C2C2C.toInt(),
            Color.WHITE,
            0xFF2C2C2C.toInt()
        ),
        val alpha: Int = 255,
    ) {
        data class SimpleButton(
            val type: SimpleButtonType,
            val layoutColor: Int = Color.WHITE,
            val borderColor: Int = 0xFF2C2C2C.toInt(),
            val nonTextLayoutColor: Int = Color.WHITE,
            val nonTextBorderColor: Int = 0xFF2C2C2C.toInt()
        ) {

            /**
             * Always the same file, whatever the type or colors are.
             */
            val preview: String
                get() = "key_default.png"

            /**
             * Builds a new TEXT background from `preview` on each access.
             */
            val defaultKey: KeyboardModel.KeyBackground
                get() = KeyboardModel.KeyBackground(
                    KeyboardModel.KeyBackground.Type.TEXT,
                    preview
                )

            /**
             * Maps key codes to asset names and ignores this button's type and colors; a new map
             * is built on each call.
             */
            fun toKeyMap(): Map<Int, KeyboardModel.KeyBackground> {
                val type = KeyboardModel.KeyBackground.Type.TEXT
                return mapOf(
                    -34 to KeyboardModel.KeyBackground(type, "key_number.png"),
                    -1 to KeyboardModel.KeyBackground(type, "key_shift.png"),
                    -5 to KeyboardModel.KeyBackground(type, "key_delete.png"),
                    32 to KeyboardModel.KeyBackground(type, "key_space.png"),
                    -4 to KeyboardModel.KeyBackground(type, "key_enter.png"),
                    -33 to KeyboardModel.KeyBackground(type, "key_last_row.png"),
                    -6 to KeyboardModel.KeyBackground(type, "key_emoji.png"),
                    -35 to KeyboardModel.KeyBackground(type, "key_emoji.png"),
                    -2 to KeyboardModel.KeyBackground(type, "key_mode_change.png"),
                )
            }

            fun toKeyDrawableList(): List<String> {
                return listOf()
            }
        }

        // Choosing an image button clears the simple button, and the other way round
        fun setButton(imageButton: ItemComponentLocal): ButtonConfiguration {
            return copy(imageButton = imageButton, simpleButton = null)
        }

        fun setButton(simpleButton: SimpleButton): ButtonConfiguration {
            return copy(imageButton = null, simpleButton = simpleButton)
        }
    }
}
