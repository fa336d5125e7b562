package activity;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Factory that returns a new RetainedLifecycleImpl on every get() call.
 */
public final class BuilderProvider implements Provider {
  public BuilderProvider() {
  }

  @Override
  public final Object get() {
      return new RetainedLifecycleImpl();
  }
}
