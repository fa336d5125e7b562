/*
 * Declares the injection entry point that Hilt_MainFragment calls once to fill MainFragment's
 * injected fields.
 */
package com.norletor.phonekeyboard.presentation.home;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
