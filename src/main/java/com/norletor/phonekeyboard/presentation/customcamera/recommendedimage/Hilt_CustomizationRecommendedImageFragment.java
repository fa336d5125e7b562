/*
 * Base class that connects CustomizationRecommendedImageFragment to Hilt. On attach it wraps the
 * host context with FragmentComponentManager, then injects the fragment once by casting the
 * component to CustomizationRecommendedImageFragment_GeneratedInjector. A single component manager
 * is built lazily under a lock and shared by generatedComponent and componentManager. getContext,
 * the layout inflater and the default ViewModel factory all go through Hilt, so callers get the
 * wrapped context and Hilt's factory.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage;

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

public abstract class Hilt_CustomizationRecommendedImageFragment<VB extends ViewBinding>
    extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  /**
   * Context wrapper built on first attach and reused afterward. getContext returns it, and
   * onAttach(Activity) checks it.
   */
  private ContextWrapper componentContext;

  /**
   * When false, getContext returns null whenever the framework context is null. When true, it
   * returns the cached wrapper even then.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that a thread which sees a non-null value sees a fully built manager under the
   * double-checked lock in ensureComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so repeated or overlapping attach calls inject only once per
   * fragment instance.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper. Later calls keep it, even after a reattach.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext
          = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return ensureComponentManager();
  }

  @Override
  public Context getContext() {
    // Returns null rather than a stale wrapper when the fragment has no framework context and the
    // fix is not disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so view models requested through this fragment can be
    // built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the FragmentComponentManager. This is only called once in its getter.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  public void inject() {
    // Marks the flag before calling the injector, so a second call to onAttach skips injection.
    if (!injected) {
      injected = true;
      ((CustomizationRecommendedImageFragment_GeneratedInjector) this.generatedComponent()).injectCustomizationRecommendedImageFragment((CustomizationRecommendedImageFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so the framework context exists before initializeComponentContext reads it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context means views inflated for this fragment get a
    // context that resolves to Hilt's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The FragmentComponentManager lazy getter.
   */
  public final FragmentComponentManager ensureComponentManager() {
    // First check without the lock skips synchronization once the manager exists. The second check
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes when no wrapper exists yet or when the wrapper's activity is this one. Attaching the
    // same instance to a different activity fails, because the cached wrapper and injected objects
    // belong to the first.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }
}
