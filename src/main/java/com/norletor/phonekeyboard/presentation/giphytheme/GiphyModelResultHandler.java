/*
 * Kotlin one-argument function bound to one Giphy model. Each call casts the received value to j_2
 * and passes it with the fragment and the model to the handler chosen by $data.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import T1.j_2;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;

import kotlin.jvm.functions.Function1;

public final class GiphyModelResultHandler implements Function1 {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public final GiphyModel model;

  public GiphyModelResultHandler(GiphyThemeFragment fragment, GiphyModel model, int data) {
    this.$data = data;
    this.fragment = fragment;
    this.model = model;
  }

  // Passes the captured Giphy model and the received value to the handler selected by $data.
  @Override
  public final Object invoke(Object value) {
    // Zero routes to onGiphyEvent, and any other value routes to onGiphyItemEvent; a value that is
    // not a j_2 throws here.
    switch ($data) {
      case 0: return GiphyThemeFragment.onGiphyEvent(fragment, model, (j_2) value);
      default: return GiphyThemeFragment.onGiphyItemEvent(fragment, model, (j_2) value);
    }
  }
}
