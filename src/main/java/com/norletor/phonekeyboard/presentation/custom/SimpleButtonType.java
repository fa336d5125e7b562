/*
 * Button shape presets, each holding a corner value that rises from SIMPLE's 0 to OVAL's 18.
 * getEntries returns them as a Kotlin EnumEntries list in declaration order.
 */
package com.norletor.phonekeyboard.presentation.custom;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SimpleButtonType {
    SIMPLE(0),
    SMALL_CORNER(3),
    CORNER(9),
    ROUNDED_CORNER(12),
    OVAL(18);
    
    private final int corner;
    private static final EnumEntries<SimpleButtonType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SimpleButtonType> getEntries() {
        return $ENTRIES;
    }

    public final int getCorner() {
        return this.corner;
    }

    private SimpleButtonType(int i) {
        this.corner = i;
    }
}
