/*
 * Describes a color swatch and supplies fixed palettes for keyboard background, key fill and key
 * text. Each palette builds a new list on every call, wraps its colors as TYPE_NORMAL entries and
 * inserts one fully transparent TYPE_COLOR_PICKER entry at index 0, so real colors start at index
 * 1.
 */
package com.norletor.phonekeyboard.presentation.customcamera

data class ColorModel(
    val color: Int,
    val isSelected: Boolean = false,
    val type: Int = TYPE_NORMAL,
) {
    companion object {
        const val TYPE_COLOR_PICKER = 0
        const val TYPE_NORMAL = 1

        /**
         * As a getter, every access returns a new mutable list of 9 entries: the picker plus 8
         * colors.
         */
        val keyboardBackgroundColor: List<ColorModel> get() {
            val colors =
                listOf(
                    0xffffffff.toInt(), // white
                    0xff6a9fef.toInt(),
                    0xff44f3b4.toInt(),
                    0xfff3cd44.toInt(),
                    0xff983ce0.toInt(),
                    0xfff14382.toInt(),
                    0xff21caff.toInt(),
                    0xff2137ff.toInt(),
                )
            return colors.map { ColorModel(color = it, type = TYPE_NORMAL) }.toMutableList().apply {
                add(0, ColorModel(0x00000000, type = TYPE_COLOR_PICKER)) // transparent with color picker
            }
        }
        fun getKeyColor(): List<ColorModel> {
            // Kotlin types literals above 0x7fffffff as Long, so those need toInt(). 0x00ffffff
            // and 0x33ffffff fit in Int and are used as is. The result has 10 entries.
            val colors =
                listOf(
                    0xffffffff.toInt(), // white
                    0x00ffffff,
                    0x33ffffff,
                    0xff2c2c2c.toInt(),
                    0xff6a9fef.toInt(),
                    0xff44f3b4.toInt(),
                    0xfff14382.toInt(),
                    0xff21caff.toInt(),
                    0xff2137ff.toInt(),
                )
            return colors.map { ColorModel(color = it, type = TYPE_NORMAL) }.toMutableList().apply {
                add(0, ColorModel(0x00000000, type = TYPE_COLOR_PICKER))
            }
        }

        val keyTextColor: List<ColorModel> get() {
            val colors =
                listOf(
                    0xffffffff.toInt(), // white
                    0xff2c2c2c.toInt(),
                    0xff6a9fef.toInt(),
                    0xff44f3b4.toInt(),
                    0xfff3cd44.toInt(),
                    0xff983ce0.toInt(),
                    0xfff14382.toInt(),
                    0xff21caff.toInt(),
                    0xff2137ff.toInt(),
                    0xff33d958.toInt(),
                    0xffebd515.toInt(),
                    0xfff12020.toInt(),
                )
            return colors.map { ColorModel(color = it, type = TYPE_NORMAL) }.toMutableList().apply {
                add(0, ColorModel(0x00000000, type = TYPE_COLOR_PICKER))
            }
        }
    }

    /**
     * Checks only the top alpha byte: 0x33ffffff gives 0x33 and is not transparent, while
     * 0x00ffffff and the picker's 0 give 0.
     */
    val isTransparent: Boolean get() = (color ushr 24) == 0x00

    fun toColorString(): String {
        val prefix = "#"
        // toHexString drops leading zeros, so 0x00ffffff prints ffffff and padStart restores
        // #00ffffff; negative ints such as white already print all eight digits.
        return prefix + Integer.toHexString(color).padStart(8, '0')
    }
}
