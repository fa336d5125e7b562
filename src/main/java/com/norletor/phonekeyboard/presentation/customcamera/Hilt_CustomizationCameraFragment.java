/*
 * Base fragment that connects Hilt injection to BaseViewModelFragment for
 * CustomizationCameraFragment. On attach, it wraps the host context in a component context and
 * injects the fragment at most once. Layout inflation and the default ViewModel factory are routed
 * through the same component. The FragmentComponentManager is created lazily and shared across
 * threads through double-checked locking.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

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

/** Hilt version of {@link BaseViewModelFragment}. */
public abstract class Hilt_CustomizationCameraFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Guards inject so that injection happens only once, even when both onAttach overloads run.
   */
  private boolean injected = false;
  public Hilt_CustomizationCameraFragment(
  ) {
    super();
  }

  /**
   * The ContextWrapper for the component.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the base context when the wrapper is created. When true, getContext returns the
   * wrapper even after the base context is gone.
   */
  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // With no base context, returns null instead of the old wrapper, unless the context fix is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Creates the wrapper only on the first call; later calls reuse it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextPreviouslyAttached = componentContext;
    // Rejects reattachment to a different Activity, because the existing wrapper was built for the
    // first one.
    Preconditions.checkState(
        componentContextPreviouslyAttached == null || FragmentComponentManager.findActivity(componentContextPreviouslyAttached) == activity,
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

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a reentrant call cannot inject twice.
      injected = true;
      ((CustomizationCameraFragment_GeneratedInjector) generatedComponent()).injectCustomizationCameraFragment((CustomizationCameraFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so that views inflated by this fragment see the Hilt component context rather than
    // the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited default factory so that view models requested without an explicit
    // factory go through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  /**
   * Volatile so the unlocked read in getOrCreateComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager componentManager() {
    return getOrCreateComponentManager();
  }

  public final FragmentComponentManager getOrCreateComponentManager() {
    // The outer check skips the lock once the manager exists. The inner check stops two racing
    // threads from each creating a manager.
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
   * Overridable hook that getOrCreateComponentManager calls at most once per fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
