/*
 * Dagger factory for FeedbackViewModel, which has no dependencies. create returns one shared
 * factory from a lazily loaded holder class, and each get builds a new view model rather than
 * reusing one.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  public static final class InstanceHolder {
    /**
     * Created once, the first time InstanceHolder is used, through JVM class initialization.
     */
    private static final FeedbackViewModel_Factory INSTANCE = new FeedbackViewModel_Factory();

    private InstanceHolder() {
    }
  }

  @Override
  public FeedbackViewModel get() {
    return newInstance();
  }

  public static FeedbackViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackViewModel newInstance() {
    return new FeedbackViewModel();
  }
}
