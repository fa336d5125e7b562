/*
 * Binds one captured serializable value to a one-argument callback that writes it into a d_2
 * argument as a search value, a theme name or a keyboard theme name.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import F5.d_2;

import java.io.Serializable;

// Dispatches to one of several lambda bodies, selected by kind.
public final class SearchArgLambda implements l_2 {

    public final int kind;
    /**
     * Its runtime type must fit the kind: a String for kinds 0 and 1 and a KeyboardModel for any
     * other kind. Otherwise the cast in invoke throws.
     */
    public final Serializable argument;

    public SearchArgLambda(Serializable argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object _localVar) {
        switch (this.kind) {
            case 0: return SearchFragment.putSearchValue((String) this.argument, (d_2) _localVar);
            case 1: return SearchFragment.putThemeName((String) this.argument, (d_2) _localVar);
            default: return SearchFragment$setupViewOnCreated$1$9.putKeyboardThemeName((KeyboardModel) this.argument, (d_2) _localVar);
        }
    }
}
