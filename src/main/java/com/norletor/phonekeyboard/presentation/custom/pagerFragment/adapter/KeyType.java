/*
 * Defines four enum constants and exposes them, in declaration order, as one Kotlin EnumEntries
 * list.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum KeyType {
    NORMAL_BUTTON,
    NORMAL_BORDER,
    NON_TEXT_BORDER,
    NON_TEXT_COLOR;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
