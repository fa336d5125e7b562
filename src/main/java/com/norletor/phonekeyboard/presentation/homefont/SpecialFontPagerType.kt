package com.norletor.phonekeyboard.presentation.homefont

/**
 * The pages of the special font screen, in pager order. HomeSpecialFontPagerAdapter makes one page
 * per entry and checks the entries in this order, so DRAW_TEXT must stay last.
 */
enum class SpecialFontPagerType(val position: Int) {
    ALL(0),
    FAVORITE(1),
    DRAW_TEXT(2)
}
