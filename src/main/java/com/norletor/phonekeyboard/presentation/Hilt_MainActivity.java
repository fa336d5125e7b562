package com.norletor.phonekeyboard.presentation;

import lifecycle.HiltViewModelFactory;
import lifecycle.ViewModelEntryPoint;
import lifecycle.ViewModelFactoryData;

import providers.FactoryProvider;

import managers.ComponentHolder;
import managers.MainActivityComponentManager;
import managers.SavedStateFactory;
import managers.SavedStateHandleHolder;
import managers.SavedStateHandleViewModel;

import generated.GeneratedComponentManager;

import activity.ComponentActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import contextaware.OnContextAvailableListener;

import di.ActivityComponentImpl;

import viewbinding.ViewBinding;

import java.util.Map;

import ui.base.BaseActivity;

import entrypoints.EntryPointLookup;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile so the unlocked null check in getComponentManager never sees a partly built manager.
   */
  private volatile MainActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available callback instead of running in the constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application that exposes a component gets a saved-state holder; otherwise the field
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      ComponentHolder holder = getComponentManager().componentHolder;
      ComponentActivity owner = holder.owner;
      SavedStateHandleHolder handleHolder = new ViewModelProvider(owner,
          new SavedStateFactory(holder.context))
          .get(SavedStateHandleViewModel.class).holder;
      savedStateHandleHolder = handleHolder;
      // Extras are filled only when empty, so an existing value is left in place.
      if (handleHolder.extras == null) {
        handleHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Created lazily, once, under the lock
  public final MainActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public MainActivityComponentManager createComponentManager() {
    return new MainActivityComponentManager(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application exposes no component. Clearing extras lets the next onCreate fill
    // them again.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.extras = null;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // The entry point must be an ActivityComponentImpl, or this cast fails.
    ViewModelFactoryData factoryData =
        ((ActivityComponentImpl) EntryPointLookup.get(ViewModelEntryPoint.class, this))
            .getViewModelFactoryData();
    FactoryProvider componentBuilder = factoryData.componentBuilder;
    Map keySet = factoryData.keySet;
    return new HiltViewModelFactory(keySet, defaultFactory, componentBuilder);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call, including one made during injection,
      // does nothing.
      injected = true;
      ((MainActivity_GeneratedInjector)generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

}
