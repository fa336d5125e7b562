/*
 * Enumerates the five keyboard types and exposes them as an entries list built once from values()
 * when the class loads.
 */
package com.norletor.phonekeyboard.service.keyboard.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum KeyboardType {
    NORMAL,
    IMAGE,
    CIRCULAR_COLOR,
    CIRCULAR_COLOR_INCLUDE_NUMBER,
    CIRCULAR_ROW_COLOR
    ;
    public static EnumEntries<KeyboardType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<KeyboardType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
