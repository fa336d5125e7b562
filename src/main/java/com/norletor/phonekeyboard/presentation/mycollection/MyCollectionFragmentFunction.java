/*
 * Wraps one of two MyCollectionFragment AdSession handlers as a UnaryFunction. Kind 0 calls
 * onAdSessionPrimary and any other kind calls onAdSessionSecondary, and the handler's result is
 * returned. The argument must be an AdSession or the cast throws.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

import functions.UnaryFunction;

import app.ads2.AdSession;

public final class MyCollectionFragmentFunction implements UnaryFunction {
    public final int kind;
    public final MyCollectionFragment fragment;

    public MyCollectionFragmentFunction(MyCollectionFragment myCollectionFragment, int i) {
        this.kind = i;
        this.fragment = myCollectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MyCollectionFragment.onAdSessionPrimary(fragment, (AdSession) obj);
            default:
                return MyCollectionFragment.onAdSessionSecondary(fragment, (AdSession) obj);
        }
    }
}
