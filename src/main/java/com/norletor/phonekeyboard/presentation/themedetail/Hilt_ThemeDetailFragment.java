/*
 * Base class that plugs ThemeDetailFragment into Hilt. The first attach wraps the host context in
 * a component-aware ContextWrapper, then casts the component from fragmentComponentManager to
 * ThemeDetailFragment_GeneratedInjector and injects the fragment. The wrapper is what getContext
 * returns and what onGetLayoutInflater clones into, and ViewModels come from Hilt's fragment
 * factory layered over the default one. Subclasses must be ThemeDetailFragment, since inject casts
 * this.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ui.base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ThemeDetailFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Captured together with the wrapper. When true, getContext returns the wrapper even once
     * super.getContext() is null.
     */
    private boolean disableGetContextFix;
    /**
     * volatile so the unsynchronized null check in fragmentComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against double injection, since both onAttach overloads end by calling inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Builds the wrapper only when none exists. A reattach reuses the first one, and
        // onAttach(Activity) relies on this to detect a changed activity.
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    // Returns null once detached, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Flag set before the injector runs, so any nested or repeated call exits at the check
        // above.
        this.injected = true;
        ((ThemeDetailFragment_GeneratedInjector) generatedComponent()).injectThemeDetailFragment((ThemeDetailFragment) this);
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach has to come first, otherwise super.getContext() would still be null when
        // the wrapper is created.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a copy of the base inflater whose context is a component-aware wrapper, so
        // inflated views resolve against this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or its activity is the one being attached. A fragment
        // kept across a recreated activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
