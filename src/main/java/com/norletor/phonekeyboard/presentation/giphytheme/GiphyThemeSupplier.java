/*
 * No-argument Kotlin function that runs one of four fragment callbacks chosen by $data and returns
 * that callback's result.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import kotlin.jvm.functions.Function0;

public final class GiphyThemeSupplier implements Function0 {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public GiphyThemeSupplier(GiphyThemeFragment fragment, int data) {
    this.$data = data;
    this.fragment = fragment;
  }

  // Runs the fragment callback selected by $data.
  @Override
  public final Object invoke() {
    // Cases 0 and 1 go to the observer classes' invoke, case 2 goes to runAction, and any other
    // value goes to runOtherAction.
    switch ($data) {
      case 0: return GiphyThemeFragment$setupObserverOnViewCreated$1$1$1$1.invoke(fragment);
      case 1: return GiphyThemeFragment$setupObserverOnViewCreated$2$1$2$1.invoke(fragment);
      case 2: return GiphyThemeFragment.runAction(fragment);
      default: return GiphyThemeFragment.runOtherAction(fragment);
    }
  }
}
