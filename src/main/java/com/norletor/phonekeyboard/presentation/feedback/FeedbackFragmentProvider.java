/*
 * Wraps a fragment callback as a no-argument Kotlin function, so code that expects a Function0 can
 * run navigateBack or delegatePickImage and get back whatever that method returns.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import kotlin.jvm.functions.Function0;

public final class FeedbackFragmentProvider implements Function0 {
  public final int $data;

  public final FeedbackFragment fragment;

  public FeedbackFragmentProvider(FeedbackFragment fragment, int data) {
    this.$data = data;
    this.fragment = fragment;
  }

  // Runs the fragment callback selected by $data.
  @Override
  public final Object invoke() {
    int data = $data;
    FeedbackFragment fragment = this.fragment;
    // Zero navigates back, and any other value starts image picking.
    switch (data) {
      case 0: return FeedbackFragment.navigateBack(fragment);
      default: return FeedbackFragment.delegatePickImage(fragment);
    }
  }
}
