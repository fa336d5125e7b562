/*
 * Click listener for one Giphy item. It captures the fragment and the model, and $data chooses
 * which of two fragment handlers receives them together with the tapped view.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import android.view.View;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;

public final class GiphyClickListener implements View.OnClickListener {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public final GiphyModel model;

  public GiphyClickListener(GiphyThemeFragment fragment, GiphyModel model, int data) {
    this.$data = data;
    this.fragment = fragment;
    this.model = model;
  }

  // Forwards the click on a Giphy item to the handler selected by $data.
  @Override
  public final void onClick(View view) {
    int data = $data;
    GiphyModel model = this.model;
    GiphyThemeFragment fragment = this.fragment;
    // Zero selects onGiphyClick; any other value selects onGiphySecondaryClick.
    switch (data) {
      case 0: GiphyThemeFragment.onGiphyClick(fragment, model, view); break;
      default: GiphyThemeFragment.onGiphySecondaryClick(fragment, model, view); break;
    }
  }
}
