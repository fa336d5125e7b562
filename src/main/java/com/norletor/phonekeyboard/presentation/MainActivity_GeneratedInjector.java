/*
 * Lets the activity's component fill MainActivity's injected fields in one call.
 */
package com.norletor.phonekeyboard.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
