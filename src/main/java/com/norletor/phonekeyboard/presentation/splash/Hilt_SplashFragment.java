/*
 * Base class for SplashFragment that plugs it into Dagger Hilt. It wraps the fragment's context so
 * that dependency lookups resolve to this fragment's component, lazily builds one
 * FragmentComponentManager per instance, and injects the fragment's members the first time it
 * attaches. Both onAttach overloads lead to the same context setup and the same single injection.
 * The view-model factory and layout inflater are rerouted through Hilt so that view models and
 * inflated views see the same component. Because inject casts this to SplashFragment, only a
 * SplashFragment may extend this class.
 */
package com.norletor.phonekeyboard.presentation.splash;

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

public abstract class Hilt_SplashFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Built once, on attach or on the first getContext call after attach, and kept for the
     * fragment's lifetime; null means the fragment has not attached yet.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the attached context together with componentContext; it decides whether getContext
     * keeps returning the wrapper after the fragment loses its host.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked null check in componentManagerInstance sees a fully built
     * manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards inject so that members are injected once, even though both onAttach overloads and any
     * repeated attach call it.
     */
    private boolean injected = false;

    public Hilt_SplashFragment() {
        super();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Read at the same moment as the wrapper so the two stay consistent; later calls skip
            // this block because of the null check.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the flag is still false, so this returns null instead of building a
        // wrapper around a null context. After detach it also returns null, unless
        // disableGetContextFix was set, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested through this fragment can be
        // built by Hilt with their injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject runs, because inject resolves the component that
        // belongs to this fragment.
        initializeComponentContext();
        inject();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInstance();
    }

    public final FragmentComponentManager componentManagerInstance() {
        // Double-checked locking: the first test avoids taking the lock once the manager exists,
        // and the second stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * @return the generated component for this class.
     */
    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // Set before the injector runs, so a re-entrant call during injection cannot inject a
            // second time.
            injected = true;
            ((SplashFragment_GeneratedInjector) generatedComponent()).injectSplashFragment((SplashFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper bound to this fragment, so views inflated here
        // resolve dependencies from the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check that the wrapped context's activity matches the given activity.
        ContextWrapper contextWrapper = componentContext;
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper's activity
        // is the one now attaching. A different activity makes checkState throw
        // IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

}
