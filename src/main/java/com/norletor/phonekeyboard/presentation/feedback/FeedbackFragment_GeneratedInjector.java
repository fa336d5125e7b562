/*
 * The generated component is cast to this type in Hilt_FeedbackFragment.inject to inject the
 * fragment.
 */
package com.norletor.phonekeyboard.presentation.feedback;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment fragment);
}
