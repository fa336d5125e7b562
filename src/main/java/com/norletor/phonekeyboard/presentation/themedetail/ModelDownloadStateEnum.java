/*
 * Three download states in declaration order. getEntries returns a list of them built once from
 * values() when the class loads.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ModelDownloadStateEnum {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED;

    private static final EnumEntries<ModelDownloadStateEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ModelDownloadStateEnum> getEntries() {
        return ENTRIES;
    }
}
