/*
 * Turns a fragment and a selector into a click listener. $data chooses between the fragment's
 * primary and secondary static handlers, and the tapped view is passed along.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import android.view.View;

public final class FeedbackFragmentClickListener implements View.OnClickListener {
  public final int $data;

  public final FeedbackFragment fragment;

  public FeedbackFragmentClickListener(FeedbackFragment fragment, int data) {
    this.$data = data;
    this.fragment = fragment;
  }

  // Forwards the click to the fragment handler selected by $data.
  @Override
  public final void onClick(View view) {
    int data = $data;
    FeedbackFragment fragment = this.fragment;
    // Only zero reaches the primary handler; any other value goes to the secondary one.
    switch (data) {
      case 0: FeedbackFragment.onPrimaryClick(fragment, view); break;
      default: FeedbackFragment.onSecondaryClick(fragment, view); break;
    }
  }
}
