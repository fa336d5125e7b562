package com.norletor.phonekeyboard.presentation.giphytheme;

import android.view.View;

/**
 * Click listener that sends the tapped view to the fragment's primary handler when $data is zero,
 * or to its secondary handler for any other value.
 */
public final class GiphyThemeClickListener implements View.OnClickListener {
  public final int $data;

  public final GiphyThemeFragment fragment;

  public GiphyThemeClickListener(GiphyThemeFragment fragment, int data) {
    this.$data = data;
    this.fragment = fragment;
  }

  // Forwards the click to the fragment handler selected by $data.
  @Override
  public final void onClick(View view) {
    int data = $data;
    GiphyThemeFragment fragment = this.fragment;
    switch (data) {
      case 0: GiphyThemeFragment.onPrimaryClick(fragment, view); break;
      default: GiphyThemeFragment.onSecondaryClick(fragment, view); break;
    }
  }
}
