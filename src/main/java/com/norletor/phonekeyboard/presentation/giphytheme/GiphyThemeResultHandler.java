/*
 * Two-argument Kotlin function that passes a Giphy or Pexels model and a Boolean to one of four
 * fragment handlers chosen by $data. Both arguments are cast at call time.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;

import kotlin.jvm.functions.Function2;

public final class GiphyThemeResultHandler implements Function2 {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public GiphyThemeResultHandler(GiphyThemeFragment fragment, int data) {
    this.$data = data;
    this.fragment = fragment;
  }

  // Passes a model and a flag to the fragment handler selected by $data.
  @Override
  public final Object invoke(Object first, Object second) {
    // Zero and 2 expect a GiphyModel first; 1 and every other value expect a PexelsModel. The
    // second argument is always cast to Boolean.
    switch ($data) {
      case 0: return GiphyThemeFragment.onGiphyResult(fragment, (GiphyModel) first, (Boolean) second);
      case 1: return GiphyThemeFragment.onPexelsResult(fragment, (PexelsModel) first, (Boolean) second);
      case 2: return GiphyThemeFragment.onGiphyItemResult(fragment, (GiphyModel) first, (Boolean) second);
      default: return GiphyThemeFragment.onPexelsItemResult(fragment, (PexelsModel) first, (Boolean) second);
    }
  }
}
