/*
 * One listener class serves two kinds of click. $data picks which static handler receives the
 * view, and first and second carry the values that handler needs. Those values are cast to
 * concrete types only when onClick runs, so a wrong argument fails with ClassCastException at tap
 * time rather than at construction.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import android.view.View;

import y9.h_2;

public final class DispatchClickListener implements View.OnClickListener {
  public final int $data;

  public final Object first;

  public final Object second;

  public DispatchClickListener(int data, Object first, Object second) {
    this.$data = data;
    this.first = first;
    this.second = second;
  }

  // Forwards the click to the handler selected by $data, passing both captured values.
  @Override
  public final void onClick(View view) {
    int data = $data;
    Object second = this.second;
    Object first = this.first;
    // Zero selects the item handler; every other value, negatives included, selects the tag
    // handler.
    switch (data) {
      case 0: FeedbackFragment$setUpObserver$2$2$1.onItemViewClick((h_2) first, (FeedbackFragment) second, view); break;
      default: FeedbackTagAdapter.onTagClick((FeedbackTagAdapter) first, (FeedbackTagModel) second, view); break;
    }
  }
}
