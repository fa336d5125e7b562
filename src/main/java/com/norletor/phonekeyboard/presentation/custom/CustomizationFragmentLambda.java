/*
 * One function type that serves five CustomizationFragment callbacks, chosen by id. Ids 0 and 1
 * take an AdSession, 2 takes a Boolean flag, 3 takes a KeyboardModel, and any other id takes a
 * Float value. Each case casts the argument to its own type, so pairing an id with the wrong
 * argument type throws ClassCastException.
 */
package com.norletor.phonekeyboard.presentation.custom;

import app.ads2.AdSession;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import functions.Function1;

public final class CustomizationFragmentLambda implements Function1 {
    public final int id;
    public final CustomizationFragment fragment;

    public CustomizationFragmentLambda(CustomizationFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CustomizationFragment.adSession$lambda$0(this.fragment, (AdSession) obj);
            case 1:
                return CustomizationFragment.adSession$lambda$1(this.fragment, (AdSession) obj);
            case 2:
                return CustomizationFragment.flagObserver$lambda(this.fragment, (Boolean) obj);
            case 3:
                return CustomizationFragment.keyboardModelObserver$lambda(this.fragment, (KeyboardModel) obj);
            // Reached by id 4 and by any id outside 0 to 3.
            default:
                return CustomizationFragment.valueObserver$lambda(this.fragment, (Float) obj);
        }
    }
}
