/*
 * Base class that wires a MyCollectionFragment into Hilt's dependency graph. On attach it wraps
 * the host context in a fragment-bound ContextWrapper, lazily builds one FragmentComponentManager
 * and asks that manager's component to inject the fragment once. getContext and the layout
 * inflater both hand out that wrapper, so views and lookups resolve through the fragment's
 * component, and the default ViewModel factory is routed through Hilt. The cast in inject assumes
 * the concrete object is a MyCollectionFragment.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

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

public abstract class Hilt_MyCollectionFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Null until the first attach, then kept and reused for the fragment's lifetime.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context together with the wrapper. While it is false, getContext reports
     * null whenever the fragment is detached.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first check in componentManagerOrCreate sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is created only once. Later attaches reuse it, and the Activity overload of
        // onAttach checks that it still belongs to the same activity.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerOrCreate();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerOrCreate().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null, as a plain fragment would, rather than the old
        // wrapper. Only when the fix flag is set does this fall through and keep returning the
        // wrapper.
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
        // Both onAttach overloads call this method, and the Context overload can lead into the
        // Activity one, so the flag keeps injection to a single run. The flag is set before
        // injecting, so a failed injection is not retried.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MyCollectionFragment_GeneratedInjector) generatedComponent()).injectMyCollectionFragment((MyCollectionFragment) this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here see a FragmentContextWrapper tied to this fragment instead of the
        // plain inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerOrCreate() {
        // Uses double-checked locking. The outer check skips the lock once the manager exists, and
        // the inner check stops two threads that both saw null from creating two managers.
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
        // Fails if the fragment was already wired to one activity and is now being attached to a
        // different one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
