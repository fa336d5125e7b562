/*
 * Lists the four kinds of recommended content; getEntries returns a cached list of the constants
 * in declaration order.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RECOMMENDED_TYPE {
    THEME,
    TEXT_ART,
    KAOMOJI,
    STICKER;

    private static final EnumEntries<RECOMMENDED_TYPE> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RECOMMENDED_TYPE> getEntries() {
        return $ENTRIES;
    }
}
