/*
 * Adapts seven ThemeDetailFragment callbacks to the one-argument l_2 invoke, all bound to the same
 * owner fragment given at construction.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import L9.l_2;

import app.ads2.AdSession;

// Dispatches to the lambda body selected by kind.
public final class ThemeDetailCallback implements l_2 {
    public final int kind;
    public final ThemeDetailFragment owner;

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 3, 4, 5 and the default expect an AdSession argument. Kinds 1 and 2 expect an
        // Integer that is unboxed, so null throws NullPointerException and any other type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ThemeDetailFragment$checkFileExists$1.invoke$runThemeApply(this.owner, (AdSession) obj);
            case 1:
                return ThemeDetailFragment$checkFileExists$1.invoke$updateDownloadProgress(this.owner, ((Integer) obj).intValue());
            case 2:
                return ThemeDetailFragment.applyWhenDownloaded$updateDownloadProgress(this.owner, ((Integer) obj).intValue());
            case 3:
                return ThemeDetailFragment.downloadWhenApply$lambda$23(this.owner, (AdSession) obj);
            case 4:
                return ThemeDetailFragment.handleBackPress$lambda$29(this.owner, (AdSession) obj);
            case 5:
                return ThemeDetailFragment.downloadModel$showDialog(this.owner, (AdSession) obj);
            default:
                return ThemeDetailFragment.downloadModel$lambda$26(this.owner, (AdSession) obj);
        }
    }

    public ThemeDetailCallback(ThemeDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
