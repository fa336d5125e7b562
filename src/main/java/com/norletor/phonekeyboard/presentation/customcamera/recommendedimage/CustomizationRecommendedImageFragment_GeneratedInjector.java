/*
 * Declares the call that the fragment's base class makes on its component to inject a
 * CustomizationRecommendedImageFragment.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage;

public interface CustomizationRecommendedImageFragment_GeneratedInjector {
  void injectCustomizationRecommendedImageFragment(CustomizationRecommendedImageFragment customizationRecommendedImageFragment);
}
