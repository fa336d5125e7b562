/*
 * Gives a bottom-sheet dialog fragment a Hilt component and injects it on attach. Both onAttach
 * overloads first wrap the host context and then inject. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapper as well. The component manager is created
 * lazily under double-checked locking and is shared by generatedComponent and inject. The injected
 * flag limits injection to one run per instance.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_BottomSheetFragmentRecommended extends BottomSheetDialogFragment implements
    GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is first made; when true, getContext keeps returning the wrapper even
   * after the superclass context has become null.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BottomSheetFragmentRecommended() {
    super();
  }

  private void initializeComponentContext() {
    // The wrapper is created only once, so later attaches keep the first one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return obtainComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix on, a detached fragment reports no context instead of returning the stale
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Fragment.
   */
  public void inject() {
    // The flag is set before injecting, so a second onAttach or a re-entrant call does not inject
    // again.
    if (!injected) {
      injected = true;
      ((BottomSheetFragmentRecommended_GeneratedInjector) generatedComponent()).injectBottomSheetFragmentRecommended(
          (BottomSheetFragmentRecommended) this);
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
    // A repeated attach must use the same activity as the existing wrapper, because the wrapper
    // and the injected objects are kept across attaches.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Retrieve the {@code componentManager} instance in a thread-safe fashion.
   */
  public final FragmentComponentManager obtainComponentManager() {
    // The first check skips locking once the manager is set, and volatile makes the published
    // manager visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
