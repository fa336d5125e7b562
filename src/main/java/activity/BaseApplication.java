package activity;

import ads.AdApplication;

import com.norletor.phonekeyboard.MainApplication;

import support.ComponentFactory;

public abstract class BaseApplication extends AdApplication implements U7.b_2 {
  public final S7.h_2 componentManager = new S7.h_2(new ComponentFactory(this, 24));

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps injection to a single run. Injecting before super.onCreate() means fields are
    // set before the superclass code runs.
    if (!injected) {
      injected = true;
      ((AppComponent) componentManager.generatedComponent()).injectMainApplication(((MainApplication) this));
    }
    super.onCreate();
  }
}
