/*
 * Adds Hilt field injection to the theme page fragment. Attaching drives the process: onAttach
 * wraps the base context in a Hilt context wrapper. Then inject fetches the component from the
 * lazily built FragmentComponentManager, casts it to HomeThemeV2Fragment_GeneratedInjector and
 * injects this fragment. getContext, the layout inflater and the default ViewModel factory all
 * return Hilt-aware versions, so views and view models built here reach the same component.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ui.base.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_HomeThemeV2Fragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Read from the base context when the wrapper is first made. While it is false, getContext
     * returns null for a detached fragment instead of the cached wrapper.
     */
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in lazyComponentManager never shows another thread a
     * partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Keeps field injection to at most one run, although both onAttach overloads call inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first attach builds the wrapper. Later attaches keep it, and onAttach(Activity)
        // checks it against the new activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With the fix flag true, a detached fragment still returns the wrapper made on its first
        // attach rather than null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a call that re-enters during injection returns
            // without injecting twice.
            this.injected = true;
            ((HomeThemeV2Fragment_GeneratedInjector) generatedComponent()).injectHomeThemeV2Fragment((HomeThemeV2Fragment) this);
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
        // Clones the inflater under a Hilt context wrapper so that views it inflates can resolve
        // the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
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
        // Throws IllegalStateException when an existing wrapper belongs to another activity, as
        // with a retained fragment attached again elsewhere. The first attach always passes
        // because no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
