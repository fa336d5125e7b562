/*
 * No-argument callback. For id 0 it returns
 * CustomizationFragment$navigateToResult$1.navigateViaLambda(fragment), and for any other id it
 * returns CustomizationFragment.supplier$lambda(fragment).
 */
package com.norletor.phonekeyboard.presentation.custom;

import functions.Callback;

public final class CustomizationFragmentSupplier implements Callback {
    public final int id;
    public final CustomizationFragment fragment;

    public CustomizationFragmentSupplier(CustomizationFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Unlike the default case, this target is a static method on a separate class, not
                // on CustomizationFragment itself.
                return CustomizationFragment$navigateToResult$1.navigateViaLambda(this.fragment);
            default:
                return CustomizationFragment.supplier$lambda(this.fragment);
        }
    }
}
