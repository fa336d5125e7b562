package activity;

import inject.GeneratedFactory;

import lifecycle.ComponentBuilder;

/**
 * Factory that returns a new ComponentBuilder on every get() call.
 */
public final class BuilderProvider implements GeneratedFactory {
  public BuilderProvider() {
  }

  @Override
  public final Object get() {
      return new ComponentBuilder();
  }
}
