/*
 * Builds, once when the class loads, the absolute path of a giphy folder under the app's internal
 * files directory.
 */
package com.norletor.phonekeyboard.data.remote.model;

import com.norletor.phonekeyboard.MainApplication;

public final class GiphyResponseKt {
    private static final String GIPHY_FOLDER = MainApplication.e.getAppContext().getFilesDir().getAbsolutePath() + "/giphy";

    public static final String getGIPHY_FOLDER() {
        return GIPHY_FOLDER;
    }
}
