/*
 * Base for CustomizationFragment that injects its fields through Hilt on attach. Each onAttach
 * builds a context wrapper once and then calls inject. inject casts the lazily built component to
 * CustomizationFragment_GeneratedInjector, and the injected flag limits that to one run.
 * getContext and the layout inflater both hand out the wrapped context, and the view model factory
 * is wrapped to build Hilt view models.
 */
package com.norletor.phonekeyboard.presentation.custom;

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



public abstract class Hilt_CustomizationFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {


  /**
   * Built once from the first host context and then reused; getContext returns it instead of the
   * raw context.
   */
  private ContextWrapper componentContext;
  /**
   * Captured together with componentContext. When true, getContext still returns the wrapper after
   * the host context is gone.
   */
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  // No-op; fields are injected in onAttach
  public Hilt_CustomizationFragment() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Reattaching to a different activity fails this check; a null wrapper means this is the first
    // attach.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext is used so that the override below, which returns the wrapper, is not
      // consulted.
      Context injectorContext = super.getContext();
      componentContext =
          FragmentComponentManager.createContextWrapper(injectorContext, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null like a plain fragment; with it
    // disabled, the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the Hilt wrapper, so views inflated through it receive that wrapper as
    // their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Created lazily, once, under the lock
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CustomizationFragment_GeneratedInjector)generatedComponent()).injectCustomizationFragment((CustomizationFragment) this);
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

}
