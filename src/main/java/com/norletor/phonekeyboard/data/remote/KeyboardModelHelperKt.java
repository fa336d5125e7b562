/*
 * Holds the file names, relative to the app's files directory, that the downloaded JSON lists are
 * stored under.
 */
package com.norletor.phonekeyboard.data.remote;

public final class KeyboardModelHelperKt {
    private static final String CATEGORY_JSON = "categories.json";
    /**
     * The keyboard-model list and the DTO list both read this one file.
     */
    private static final String KEYBOARD_JSON = "resources.json";
    private static final String STICKER_JSON = "stickers.json";
    private static final String THEME_NAME_JSON = "theme_name.json";

    public static final String getCATEGORY_JSON() {
        return CATEGORY_JSON;
    }

    public static final String getKEYBOARD_JSON() {
        return KEYBOARD_JSON;
    }

    public static final String getSTICKER_JSON() {
        return STICKER_JSON;
    }

    public static final String getTHEME_NAME_JSON() {
        return THEME_NAME_JSON;
    }
}
