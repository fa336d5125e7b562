/*
 * Adapts two HomeThemePagerAdapter callbacks, each taking a KeyboardModel and a boolean, to the
 * two-argument p_2 invoke.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import L9.p_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

// Dispatches to the lambda body selected by kind.
public final class HomeThemePagerCallback implements p_2 {
    public final int kind;
    public final HomeThemePagerAdapter owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 goes to the notifyModelSelected body and any other value to notifyModelClicked.
        // The second argument must be a non-null Boolean, or unboxing throws.
        switch (this.kind) {
            case 0:
                return HomeThemePagerAdapter.notifyModelSelected$lambda$2(this.owner, (KeyboardModel) obj, ((Boolean) obj2).booleanValue());
            default:
                return HomeThemePagerAdapter.notifyModelClicked$lambda$1(this.owner, (KeyboardModel) obj, ((Boolean) obj2).booleanValue());
        }
    }

    public HomeThemePagerCallback(HomeThemePagerAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
