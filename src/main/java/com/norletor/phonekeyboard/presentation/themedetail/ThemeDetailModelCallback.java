/*
 * Binds a ThemeDetailFragment and a KeyboardModel at construction. When invoked with an AdSession,
 * it forwards all three to the customize handler or the open-details handler.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import L9.l_2;

import app.ads2.AdSession;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

// Dispatches to the lambda body selected by kind.
public final class ThemeDetailModelCallback implements l_2 {
    public final int kind;
    public final ThemeDetailFragment owner;
    public final KeyboardModel model;

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a non-AdSession argument fails whatever the kind.
        // Kind 0 customizes and any other value opens details.
        AdSession session = (AdSession) obj;
        switch (this.kind) {
            case 0:
                return ThemeDetailFragment.customizeTheme$lambda$16(this.owner, this.model, session);
            default:
                return ThemeDetailFragment.openThemeDetails$lambda$17(this.owner, this.model, session);
        }
    }

    public ThemeDetailModelCallback(ThemeDetailFragment owner, KeyboardModel model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }
}
