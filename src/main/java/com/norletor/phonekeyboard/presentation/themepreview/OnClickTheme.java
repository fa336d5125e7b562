/*
 * Callback for taps on three kinds of theme model: keyboard, Giphy and Pexels. Every method
 * defaults to doing nothing, so an implementor overrides only what it needs. DefaultImpls offers
 * the same no-ops as static methods that take the receiver explicitly.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public interface OnClickTheme {

    // Default implementations do nothing.
    final class DefaultImpls {
        public static void onClick(OnClickTheme theme, KeyboardModel model) {
        }

        public static void onClickGiphy(OnClickTheme theme, GiphyModel model) {
        }

        public static void onClickPexels(OnClickTheme theme, PexelsModel model) {
        }
    }

    default void onClick(KeyboardModel model) {
    }

    default void onClickGiphy(GiphyModel model) {
    }

    default void onClickPexels(PexelsModel model) {
    }
}
