/*
 * Routes a view click to a static MainFragment handler, passing along the binding and fragment
 * captured at construction so one listener class can serve several views.
 */
package com.norletor.phonekeyboard.presentation.home;

import android.view.View;

import binding.MainBinding;

// Dispatches a click to one of MainFragment's binding handlers, chosen by selector.
public final class BindingClickListener implements View.OnClickListener {
    public final int selector;
    public final MainBinding binding;
    public final MainFragment fragment;

    public BindingClickListener(MainBinding mainBinding, MainFragment mainFragment, int i) {
        this.selector = i;
        this.binding = mainBinding;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only selector 0 is matched explicitly; every other value, including negative ones, falls
        // through to the lambda$0 handler.
        switch (this.selector) {
            case 0:
                MainFragment.initViews$lambda$9$lambda$6(this.binding, this.fragment, view);
                return;
            default:
                MainFragment.initViews$lambda$9$lambda$0(this.binding, this.fragment, view);
                return;
        }
    }
}
