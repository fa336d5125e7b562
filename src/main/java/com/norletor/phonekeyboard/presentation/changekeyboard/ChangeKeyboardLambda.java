/*
 * One-argument function that casts its input to AdSession. It forwards the session with the
 * fragment to adSession$lambda$0 when id is 0 and to adSession$lambda$1 otherwise, and returns
 * that handler's result.
 */
package com.norletor.phonekeyboard.presentation.changekeyboard;

import functions.Function1;

import app.ads2.AdSession;

public final class ChangeKeyboardLambda implements Function1 {
    public final int id;
    public final ChangeKeyboardFragment fragment;

    public ChangeKeyboardLambda(ChangeKeyboardFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        int id = this.id;
        ChangeKeyboardFragment fragment = this.fragment;
        // A non-AdSession argument fails here with ClassCastException before any handler runs.
        AdSession adSession = (AdSession) o;
        switch (id) {
            case 0:
                return ChangeKeyboardFragment.adSession$lambda$0(fragment, adSession);
            default:
                return ChangeKeyboardFragment.adSession$lambda$1(fragment, adSession);
        }
    }
}
