package com.norletor.phonekeyboard.presentation.homefrag;

import androidx.viewbinding.ViewBinding;

import S7.j_2;
import S7.o_2;
import U7.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for HomeV2Fragment. It injects on first attach and exposes a fragment-scoped context
 * wrapper.
 */
public abstract class Hilt_HomeV2Fragment<VB extends ViewBinding> extends n7.i_2<VB> implements b_2 {
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile j_2 componentManager;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new o_2(super.getContext(), this);
            // Taken from the first context only; getContext relies on this value afterwards.
            this.disableGetContextFix = Ba.a_2.M(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return lazyComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null while detached, unless the flag is set; then the wrapper cached at attach is still
        // returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return R7.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    public void inject() {
        // Guarded so that both onAttach overloads running inject only once.
        if (!this.injected) {
            this.injected = true;
            ((HomeV2Fragment_GeneratedInjector) generatedComponent()).injectHomeV2Fragment((HomeV2Fragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a context bound to this fragment.
        return result.cloneInContext(new o_2(result, this));
    }

    public final j_2 lazyComponentManager() {
        // Checked again under the lock, so two threads never create two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Retained fragments moving to a new activity fail here, since componentContext still
        // wraps the first one.
        ua.d_2.e(contextWrapper == null || j_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
