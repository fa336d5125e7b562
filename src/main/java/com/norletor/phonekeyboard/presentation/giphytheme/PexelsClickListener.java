/*
 * Click listener for one Pexels item. It captures the fragment and the model, and $data chooses
 * which of two fragment handlers receives them together with the tapped view.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import android.view.View;

import com.norletor.phonekeyboard.data.remote.model.PexelsModel;

public final class PexelsClickListener implements View.OnClickListener {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public final PexelsModel model;

  public PexelsClickListener(GiphyThemeFragment fragment, PexelsModel model, int data) {
    this.$data = data;
    this.fragment = fragment;
    this.model = model;
  }

  // Forwards the click on a Pexels item to the handler selected by $data.
  @Override
  public final void onClick(View view) {
    int data = $data;
    PexelsModel model = this.model;
    GiphyThemeFragment fragment = this.fragment;
    // Zero selects onPexelsClick; any other value selects onPexelsSecondaryClick.
    switch (data) {
      case 0: GiphyThemeFragment.onPexelsClick(fragment, model, view); break;
      default: GiphyThemeFragment.onPexelsSecondaryClick(fragment, model, view); break;
    }
  }
}
