/*
 * Kotlin one-argument function bound to one Pexels model. Each call casts the received value to
 * j_2 and passes it with the fragment and the model to the handler chosen by $data.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import T1.j_2;

import com.norletor.phonekeyboard.data.remote.model.PexelsModel;

import kotlin.jvm.functions.Function1;

public final class PexelsResultHandler implements Function1 {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public final PexelsModel model;

  public PexelsResultHandler(GiphyThemeFragment fragment, PexelsModel model, int data) {
    this.$data = data;
    this.fragment = fragment;
    this.model = model;
  }

  // Passes the captured Pexels model and the received value to the handler selected by $data.
  @Override
  public final Object invoke(Object value) {
    // Zero routes to onPexelsEvent, and any other value routes to setUpDownloadAdapter$lambda$0; a
    // value that is not a j_2 throws here.
    switch ($data) {
      case 0: return GiphyThemeFragment.onPexelsEvent(fragment, model, (j_2) value);
      default: return GiphyThemeFragment.setUpDownloadAdapter$lambda$0(fragment, model, (j_2) value);
    }
  }
}
