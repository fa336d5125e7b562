package com.norletor.phonekeyboard;

/**
 * BaseApplication.onCreate casts its generated component to this type to inject MainApplication's
 * fields.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
