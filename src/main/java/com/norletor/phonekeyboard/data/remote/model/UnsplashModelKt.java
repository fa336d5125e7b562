/*
 * Computes two absolute folder paths, unsplash and pexels, under the app's internal files
 * directory, and hands them out through static getters that return the same strings each time.
 */
package com.norletor.phonekeyboard.data.remote.model;

import app.AppContextHolder;

import com.norletor.phonekeyboard.MainApplication;

public final class UnsplashModelKt {
    private static final String PEXELs_FOLDER;
    private static final String UNSPLASH_FOLDER;

    static {
        AppContextHolder appContextHolder = MainApplication.e;
        UNSPLASH_FOLDER = appContextHolder.getAppContext().getFilesDir().getAbsolutePath() + "/unsplash";
        PEXELs_FOLDER = appContextHolder.getAppContext().getFilesDir().getAbsolutePath() + "/pexels";
    }

    public static final String getPEXELs_FOLDER() {
        return PEXELs_FOLDER;
    }

    public static final String getUNSPLASH_FOLDER() {
        return UNSPLASH_FOLDER;
    }
}
