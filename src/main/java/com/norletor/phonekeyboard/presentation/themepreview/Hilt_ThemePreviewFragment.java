/*
 * Adds dependency injection to the theme preview fragment. On attach it wraps the host context in
 * a component-aware wrapper, builds a FragmentComponentManager on first use, and injects the
 * concrete ThemePreviewFragment through that component. getContext and the layout inflater both
 * hand out wrapped contexts, so views and lookups see the component. The default ViewModel factory
 * is routed through Hilt's fragment factory. The manager is built at most once under
 * double-checked locking, and a flag stops repeated attaches from injecting twice.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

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

public abstract class Hilt_ThemePreviewFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Read from the host context when the wrapper is first built; while it is false, getContext
   * returns null for a detached fragment instead of the kept wrapper.
   */
  private boolean disableGetContextFix;
  /**
   * Volatile so the unsynchronized first check in getComponentManagerInstance sees only a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  /**
   * Built once and kept across later attaches; onAttach(Activity) checks that a later attach uses
   * the same activity.
   */
  private ContextWrapper componentContext;

  /** 
   * @see androidx.fragment.app.Fragment#getContext()
   */
  @Override
  public Context getContext() {
    // A detached fragment has no base context, so with the fix enabled it reports none rather than
    // returning the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag; later calls, including after a
    // reattach, reuse both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** 
   * @see androidx.fragment.app.Fragment#onAttach(Activity)
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A reattach to a different activity would leave the kept wrapper pointing at the old one, so
    // the state check fails instead.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /** 
   * @see androidx.fragment.app.Fragment#onAttach(Context)
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /** 
   * @see androidx.fragment.app.Fragment#onGetLayoutInflater(Bundle)
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapped context so views inflated by this fragment get the
    // component-aware context.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  /**
   * Returns the component manager for this fragment.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManagerInstance();
  }

  public final FragmentComponentManager getComponentManagerInstance() {
    // The first check skips the lock once the manager exists; the second check, under the lock,
    // stops two racing threads from each building one.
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
   * Creates a new {@link FragmentComponentManager} for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInstance().generatedComponent();
  }

  public void inject() {
    // The flag is set before injecting, so both onAttach overloads may call inject and only the
    // first call injects.
    if (!injected) {
      injected = true;
      ((ThemePreviewFragment_GeneratedInjector) generatedComponent()).injectThemePreviewFragment((ThemePreviewFragment) this);
    }
  }

  /** 
   * @see androidx.fragment.app.Fragment#getDefaultViewModelProviderFactory()
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which remains the fallback for view models Hilt does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
