/*
 * Base fragment that connects the settings screen to Hilt injection. On attach it wraps the host
 * context in a component context, builds the fragment component lazily on first request, and
 * injects the fragment once. getContext and the layout inflater then hand out that wrapped
 * context. Only a SettingFragment subclass can work here, because inject casts this to
 * SettingFragment.
 */
package com.norletor.phonekeyboard.presentation.setting;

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

public abstract class Hilt_SettingFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Built on first initialization and kept for the fragment's life; nothing here clears it.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that a thread skipping the lock in lazyComponentManager never sees a partly
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set together with the wrapper; when true, getContext returns the wrapper even if the parent
     * context is null.
     */
    private boolean disableGetContextFix;

    /**
     * Both onAttach overloads call inject, and this flag lets only the first call perform
     * injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep the values
        // taken from the first parent context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /** This call can return null if the fragment is detached. */
    @Override
    public Context getContext() {
        // Null is returned only when the parent context is missing and the flag is false;
        // otherwise the existing or newly built wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager lazyComponentManager() {
        // The outer check avoids locking once the manager exists, and the inner check under the
        // lock ensures only one manager is created when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when an existing wrapper belongs to another activity, which means the same
        // fragment instance was attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterClone = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context tied to this fragment's component.
        return inflaterClone.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterClone, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingFragment_GeneratedInjector) generatedComponent()).injectSettingFragment((SettingFragment) this);
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
