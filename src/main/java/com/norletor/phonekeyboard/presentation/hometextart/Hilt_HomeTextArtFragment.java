/*
 * Base for HomeTextArtFragment that connects it to Hilt injection. Attaching wraps the host
 * context in a component context and injects the fragment a single time, using the component of a
 * FragmentComponentManager created on first use. getContext and onGetLayoutInflater both return
 * wrapped contexts, so inflated views and lookups resolve against this fragment's component, and
 * Hilt's default factories wrap the view model factory. inject casts this to HomeTextArtFragment,
 * so another concrete subclass would fail there.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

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

public abstract class Hilt_HomeTextArtFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Built on the first attach or getContext call and reused from then on.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so a manager assigned inside the lock is seen fully constructed by threads that
     * skip the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken from the host context at the same time as the wrapper. If true, getContext still
     * returns the wrapper after the host is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Ensures injection happens once even though both onAttach overloads, or a repeated attach,
     * call inject.
     */
    private boolean injected;

    public Hilt_HomeTextArtFragment() {
        this.injected = false;
    }

    /**
     * Only the first call with a null componentContext builds anything. Afterwards the wrapper and
     * flag stay as first set.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    /**
     * Overridable hook for a custom manager, reached at most once through
     * getOrCreateComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Detached with the fix on returns null, matching a plain fragment. With the fix off, the
        // previously stored wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt build view models that have injected constructors when they are requested from
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injecting at attach time means fields are ready before onCreate, which Android always
        // calls after onAttach.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters from this fragment carry a wrapper bound to it, so inflated views reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The outer null check avoids locking after creation, and the inner one keeps racing threads
     * from building two managers.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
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
        // An existing wrapper tied to another activity throws IllegalStateException, which catches
        // a fragment instance reused across activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Marked injected before the call, so a failed injection is not retried on a later attach.
        this.injected = true;
        ((HomeTextArtFragment_GeneratedInjector) generatedComponent()).injectHomeTextArtFragment((HomeTextArtFragment) this);
    }
}
