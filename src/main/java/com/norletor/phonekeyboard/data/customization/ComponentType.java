/*
 * Three component kinds, with a Kotlin EnumEntries view of values() built once and returned by
 * getEntries.
 */
package com.norletor.phonekeyboard.data.customization;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ComponentType {
    KEY, FONT, NORMAL;

    private static final EnumEntries<ComponentType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ComponentType> getEntries() {
        return entries;
    }
}
