/*
 * Lists the two result kinds, THEME and KAOMOJI, with an entries list built once from values()
 * when the class loads.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ResultType {
    THEME,
    KAOMOJI
    ;
    public static EnumEntries<ResultType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<ResultType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
