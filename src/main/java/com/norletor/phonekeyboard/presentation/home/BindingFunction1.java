/*
 * Adapts MainFragment's static binding callbacks to the one-argument l_2 interface. It holds the
 * binding so the callbacks can update views, and the selector picks which callback runs on each
 * invoke.
 */
package com.norletor.phonekeyboard.presentation.home;

import L9.l_2;

import app.ads2.AdSession;

import binding.MainBinding;

// Dispatches to one of MainFragment's binding lambdas, chosen by selector.
public final class BindingFunction1 implements l_2 {
    public final int selector;
    public final MainBinding binding;

    public BindingFunction1(MainBinding mainBinding, int i) {
        this.selector = i;
        this.binding = mainBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 3 cast the argument to AdSession and any other value casts it to Boolean,
        // so a caller must pass the type matching its selector or the cast throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return MainFragment.initViews$lambda$9$lambda$5(this.binding, (AdSession) obj);
            case 1:
                return MainFragment.initViews$lambda$9$lambda$4(this.binding, (AdSession) obj);
            case 2:
                return MainFragment.switchTab$lambda$64$lambda$63(this.binding, (AdSession) obj);
            case 3:
                return MainFragment.switchTab$lambda$50$lambda$49(this.binding, (AdSession) obj);
            default:
                return MainFragment.switchTab$lambda$44$lambda$43(this.binding, (Boolean) obj);
        }
    }
}
