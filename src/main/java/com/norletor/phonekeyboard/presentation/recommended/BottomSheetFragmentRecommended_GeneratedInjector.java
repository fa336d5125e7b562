package com.norletor.phonekeyboard.presentation.recommended;

/**
 * Declares the single method through which a component injects dependencies into a
 * BottomSheetFragmentRecommended.
 */
public interface BottomSheetFragmentRecommended_GeneratedInjector {
  void injectBottomSheetFragmentRecommended(BottomSheetFragmentRecommended bottomSheetFragmentRecommended);
}
