/*
 * Adapts two unrelated one-argument static functions to the l_2 interface, chosen by selector; it
 * captures no other state.
 */
package com.norletor.phonekeyboard.presentation.home;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.SpecialFont;

import model.Payload;

// Dispatches to one of several one-argument lambdas, chosen by selector.
public final class HomeFunction1 implements l_2 {
    public final int selector;

    public HomeFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 expects a SpecialFont and any other value a Payload; a mismatched argument
        // throws ClassCastException.
        switch (this.selector) {
            case 0:
                return HomeViewModel$unlockFonts$1.getFontName((SpecialFont) obj);
            default:
                return MainFragment.updateWatchAdVisibility$lambda$3((Payload) obj);
        }
    }
}
