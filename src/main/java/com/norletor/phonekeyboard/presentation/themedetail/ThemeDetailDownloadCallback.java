/*
 * Adapts two single-argument callbacks to l_2, using an untyped target whose real type depends on
 * kind.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import placement.AdPlacementBuilder;

// Dispatches to the lambda body selected by kind.
public final class ThemeDetailDownloadCallback implements l_2 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 treats target as an l_2 and the argument as an Integer. Any other kind needs a
        // KeyboardModel target and an AdPlacementBuilder argument.
        switch (this.kind) {
            case 0:
                return ThemeDetailViewModel$download$3.invoke$lambda$7((l_2) this.target, ((Integer) obj).intValue());
            default:
                return ThemeDetailFragment.downloadFileWhenThemeApply$lambda$22((KeyboardModel) this.target, (AdPlacementBuilder) obj);
        }
    }

    public ThemeDetailDownloadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
