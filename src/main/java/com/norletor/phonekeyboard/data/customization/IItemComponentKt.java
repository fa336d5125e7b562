/*
 * Shared component constants; FILE_LOCAL_PATH is computed once at class load from the app files
 * directory, so AppContextHolder must hold its application before first use.
 */
package com.norletor.phonekeyboard.data.customization;

import app.AppContextHolder;

public final class IItemComponentKt {

    public static final String NONE = "NONE";
    public static final String BASE_URL_KEY_COMPONENT = "https://content.example/phone-keyboard/result/keyComponent";

    private static final String FILE_LOCAL_PATH = AppContextHolder.getApplication().getFilesDir().getAbsolutePath() + "/keyComponent";

    public static final String getFILE_LOCAL_PATH() {
        return FILE_LOCAL_PATH;
    }
}
