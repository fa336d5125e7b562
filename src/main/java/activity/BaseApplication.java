/*
 * Hilt application base that builds the singleton component from AppModule and the application
 * context. It injects the MainApplication once in onCreate, before the parent class's own startup
 * runs.
 */
package activity;

import ads.AdApplication;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.MainApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import di.AppModule;

public abstract class BaseApplication extends AdApplication implements GeneratedComponentManager<Object> {
  /**
   * The manager calls this supplier when a component is needed, and the supplier wraps this
   * application as the component's context.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new SingletonComponent(new AppModule(), new ApplicationContextModule(BaseApplication.this));
    }
  });

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps a repeated onCreate from injecting twice. The cast requires the running
    // instance to be a MainApplication.
    if (!injected) {
      injected = true;
      ((MainApplication_GeneratedInjector) componentManager.generatedComponent()).injectMainApplication(((MainApplication) this));
    }
    super.onCreate();
  }
}
