/*
 * Builds once, when the class is first used, the sticker folder path: the absolute path of the
 * app's files directory followed by "/sticker/", ending in a slash so a file name can be appended
 * directly.
 */
package app.keyboard.ui2;

import com.norletor.phonekeyboard.MainApplication;

import app.AppContextHolder;

public abstract class StickerPaths {

    public static final String stickerDirectory;

    static {
        StringBuilder stringBuilder = new StringBuilder();
        AppContextHolder appEnvironment = MainApplication.appEnvironment;
        stringBuilder.append(appEnvironment.getContext().getFilesDir().getAbsolutePath());
        stringBuilder.append("/sticker/");
        stickerDirectory = stringBuilder.toString();
    }
}
