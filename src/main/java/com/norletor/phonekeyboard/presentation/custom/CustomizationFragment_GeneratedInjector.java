/*
 * Lets the fragment's component fill CustomizationFragment's injected fields in one call.
 */
package com.norletor.phonekeyboard.presentation.custom;

public interface CustomizationFragment_GeneratedInjector {
  void injectCustomizationFragment(CustomizationFragment customizationFragment);
}
