package com.norletor.phonekeyboard.presentation.themeresult;

import D.q_2;

import F9.a_2;

public enum ResultType {
    THEME,
    KAOMOJI
    ;
    public static a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * The entries follow declaration order, so reordering the constants changes their order.
     */
    private static final a_2 ENTRIES = q_2.r(values());
}
