/*
 * Adapts two SplashFragment static handlers to a one-argument invoke callback, choosing the
 * handler and the argument type by the stored opcode.
 */
package com.norletor.phonekeyboard.presentation.splash;

import app.ads2.AdSession;

import app.ads3.GdprStatus;

public final class SplashFragmentFunction implements L9.l_2 {
    public final int opcode;
    public final SplashFragment fragment;

    public SplashFragmentFunction(SplashFragment fragment, int opcode) {
        this.opcode = opcode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only opcode 0 takes the GdprStatus path through b; any other value casts the argument to
        // AdSession and calls c.
        if (this.opcode != 0) {
            return SplashFragment.c(fragment, (AdSession) obj);
        }
        return SplashFragment.b(fragment, (GdprStatus) obj);
    }
}
