package com.norletor.phonekeyboard.presentation.themeresult;

import androidx.viewbinding.ViewBinding;

import R7.d_2;

import S7.j_2;
import S7.o_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.base.i_2;

/**
 * Fragment base that wires ThemeResultFragment into Hilt. Injection runs at most once per
 * instance, from whichever onAttach overload fires first.
 */
public abstract class Hilt_ThemeResultFragment<VB extends ViewBinding> extends i_2<VB> implements U7.b_2 {

    private final Object componentManagerLock = new Object();
    private volatile j_2 componentManager;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new o_2(super.getContext(), this);
            disableGetContextFix = Ba.a_2.M(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached this returns null, as the platform does, unless Ba.a_2.M turned that
        // behaviour off for this context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // The wrapped context is created once and reused, so everything resolved through it sees
        // the same component context.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag matters because both onAttach overloads call this. Without it, the fields
     * would be injected twice.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ThemeResultFragment_GeneratedInjector) generatedComponent()).injectThemeResultFragment((ThemeResultFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A Hilt fragment must not be re-attached to a different activity. The first attach, with
        // no wrapper yet, always passes.
        ua.d_2.e(componentContext == null || j_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-aware wrapper rather than the plain
        // base context.
        return base.cloneInContext(new o_2(base, this));
    }

    public final j_2 getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps it to one instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    public U7.b_2 componentManager() {
        return getComponentManager();
    }
}
