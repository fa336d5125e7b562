package com.norletor.phonekeyboard.presentation.recommended;

import D.q_2;

public enum RECOMMENDED_TYPE {
    THEME,
    TEXT_ART,
    KAOMOJI,
    STICKER;

    /**
     * Built once at class load from values(), so entries keep declaration order.
     */
    private static final F9.a_2 $ENTRIES = q_2.r(values());

    public static F9.a_2 getEntries() {
        return $ENTRIES;
    }
}
