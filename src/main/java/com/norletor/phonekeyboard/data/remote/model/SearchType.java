/*
 * Enumerates four search types and caches them once as a Kotlin EnumEntries list, which
 * getEntries() returns in declaration order.
 */
package com.norletor.phonekeyboard.data.remote.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SearchType {
    GIPHY,
    PEXELS,
    BOTH,
    LOCAL,
    ;

    private static final EnumEntries<SearchType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchType> getEntries() {
        return ENTRIES;
    }
}
