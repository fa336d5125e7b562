/*
 * Lays flex items out as fixed-width rows by forcing a line break before every columnCount-th
 * item.
 */
package com.norletor.phonekeyboard.view

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager

class CustomFlexboxLayoutManager(context: Context?, val columnCount: Int) : FlexboxLayoutManager(context) {
    override fun getFlexItemAt(index: Int): View? {
        val child = super.getFlexItemAt(index)
        val params = child.layoutParams as LayoutParams
        // Start a new line every columnCount items.
        params.isWrapBefore = (index % columnCount) == 0
        // With columnCount 3, indices 0, 3 and 6 get isWrapBefore, so each row holds three items;
        // a columnCount of zero throws ArithmeticException.
        child.setLayoutParams(params)
        return child
    }
}
