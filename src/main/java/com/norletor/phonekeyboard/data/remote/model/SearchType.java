package com.norletor.phonekeyboard.data.remote.model;

import D.q_2;

import F9.a_2;

public enum SearchType {
    GIPHY,
    PEXELS,
    BOTH,
    LOCAL,
    ;

    /**
     * Computed once at class load from values().
     */
    private static final a_2 ENTRIES = q_2.r(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
