/*
 * Base for MainActivity that ties Hilt injection into the activity lifecycle. The constructor
 * registers a context-available listener that calls inject once. inject casts the lazily built
 * component to MainActivity_GeneratedInjector and fills MainActivity's fields. onCreate then takes
 * the SavedStateHandleHolder from the component manager and onDestroy clears it. The default view
 * model factory is wrapped so Hilt view models can be built.
 */
package com.norletor.phonekeyboard.presentation;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import java.util.Map;

import ui.base.BaseActivity;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;
  /**
   * Set only when the application is a GeneratedComponentManager, so it stays null otherwise;
   * onDestroy checks for that before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the injector runs at most once, even if the context becomes available again.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder handleHolder = getComponentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = handleHolder;
      // Extras from the default creation extras are set only when isInvalid is true, so a holder
      // that already has extras keeps them.
      if (handleHolder.isInvalid()) {
        handleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Created lazily, once, under the lock
  public final ActivityComponentManager getComponentManager() {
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
   * Overridable hook; getComponentManager calls it at most once per activity, inside the lock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // Hilt's factory creates the Hilt view models and leaves the others to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject during injection does not
      // run it a second time.
      injected = true;
      ((MainActivity_GeneratedInjector)generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

}
