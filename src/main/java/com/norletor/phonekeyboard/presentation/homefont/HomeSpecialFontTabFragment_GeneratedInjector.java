/*
 * Declares the injection method that Hilt_HomeSpecialFontTabFragment.inject invokes on its
 * component.
 */
package com.norletor.phonekeyboard.presentation.homefont;

public interface HomeSpecialFontTabFragment_GeneratedInjector {
  void injectHomeSpecialFontTabFragment(HomeSpecialFontTabFragment homeSpecialFontTabFragment);
}
