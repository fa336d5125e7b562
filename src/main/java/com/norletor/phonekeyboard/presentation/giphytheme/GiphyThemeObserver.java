/*
 * One Kotlin function class serves seven observers of the Giphy theme fragment. $data picks the
 * handler, and the observed value is cast to the type that handler takes, so a selector paired
 * with the wrong kind of data fails when a value arrives.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import T1.j_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import kotlin.jvm.functions.Function1;

public final class GiphyThemeObserver implements Function1 {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public GiphyThemeObserver(GiphyThemeFragment fragment, int data) {
    this.$data = data;
    this.fragment = fragment;
  }

  // Passes the observed value to the fragment handler selected by $data.
  @Override
  public final Object invoke(Object value) {
    // Case 0 takes a Boolean, cases 1 and 4 take a j_2, and cases 2, 3, 5 and every other value
    // take a KeyboardModel.
    switch ($data) {
      case 0: return GiphyThemeFragment$setupObserverOnViewCreated$3.invoke(fragment, (Boolean) value);
      case 1: return GiphyThemeFragment.handleEvent(fragment, (j_2) value);
      case 2: return GiphyThemeFragment.handleKeyboardModel(fragment, (KeyboardModel) value);
      case 3: return GiphyThemeFragment.handleKeyboardModelUpdate(fragment, (KeyboardModel) value);
      case 4: return GiphyThemeFragment.handleOtherEvent(fragment, (j_2) value);
      case 5: return GiphyThemeFragment.handleKeyboardModelChange(fragment, (KeyboardModel) value);
      default: return GiphyThemeFragment.onViewCreated$lambda$4(fragment, (KeyboardModel) value);
    }
  }
}
