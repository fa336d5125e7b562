package com.norletor.phonekeyboard.presentation.themedetail;

public enum ModelDownloadStateEnum {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED;

    /**
     * Computed once at class load from values(). getEntries() returns this same object on every
     * call.
     */
    private static final F9.a_2 ENTRIES = D.q_2.r(values());

    public static F9.a_2 getEntries() {
        return ENTRIES;
    }
}
