package com.norletor.phonekeyboard.presentation.sticker;

import androidx.viewbinding.ViewBinding;

import S7.j_2;
import S7.o_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.base.BaseBindingFragment;

/**
 * Base for StickerDetailFragment that wraps the fragment's context and injects its fields; the
 * cast in inject() means only StickerDetailFragment may extend it.
 */
public abstract class Hilt_StickerDetailFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements U7.b_2 {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private volatile j_2 componentManager;
    private boolean injected = false;

    public Hilt_StickerDetailFragment() {
        super();
    }

    /**
     * Runs at most once: componentContext stays non-null afterwards, so both onAttach overloads
     * can call it without replacing the wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = new o_2(parentContext, this);
            disableGetContextFix = Ba.a_2.M(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached the parent context is null, and null is returned unless
        // disableGetContextFix was set during initialization.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return R7.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public U7.b_2 componentManager() {
        return componentManagerInstance();
    }

    /**
     * Double-checked locking; the volatile field lets later calls see the created manager without
     * taking the lock.
     */
    public final j_2 componentManagerInstance() {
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
    public j_2 createComponentManager() {
        return new j_2(this);
    }

    /**
     * @return the generated component for this class.
     */
    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    /**
     * The flag makes injection happen once, although onAttach(Context) and onAttach(Activity) can
     * both reach here.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((StickerDetailFragment_GeneratedInjector) generatedComponent()).injectStickerDetailFragment((StickerDetailFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the wrapped inflater context, not the bare parent
        // one.
        return layoutInflater.cloneInContext(new o_2(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check that the wrapped context's activity matches the given activity.
        ContextWrapper contextWrapper = componentContext;
        ua.d_2.e(
                contextWrapper == null || j_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // The check runs before initialization so it compares against the wrapper from an earlier
        // attach, if there was one.
        initializeComponentContext();
        inject();
    }

}
