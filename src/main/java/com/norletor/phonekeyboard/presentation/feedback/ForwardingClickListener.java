/*
 * Stateless click listener that passes the clicked view to
 * FeedbackFragment$setUpObserver$2$2$1.onViewClick.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    FeedbackFragment$setUpObserver$2$2$1.onViewClick(view);
  }
}
