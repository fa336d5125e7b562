/*
 * Defines five DrawTextType constants. getEntries returns a single EnumEntries list built once
 * from values() when the enum is initialized.
 */
package com.norletor.phonekeyboard.presentation.drawtext;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DrawTextType {
    Dragging,
    Editing,
    Coloring,
    TextAlignment,
    Saturation;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(DrawTextType.values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
