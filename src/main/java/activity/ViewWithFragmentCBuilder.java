/*
 * Creates the view-with-fragment component. view() records the non-null view, and build() returns
 * a ViewWithFragmentCImpl whose parents are the singleton component and the enclosing fragment's
 * FragmentComponent, so the view sits under a fragment rather than directly under an activity.
 */
package activity;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-with-fragment component that Hilt's ViewComponentManager asks for; no view has
 * injected fields.
 */
public final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
  private final SingletonComponent singletonImpl;

  private final FragmentComponent fragmentCImpl;

  private View view;

  public ViewWithFragmentCBuilder(SingletonComponent singletonImpl, FragmentComponent fragmentCImpl) {
    this.singletonImpl = singletonImpl;
    this.fragmentCImpl = fragmentCImpl;
  }

  @Override
  public ViewWithFragmentCBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    // A builder whose view() was never called throws here instead of building.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewWithFragmentCImpl(singletonImpl, fragmentCImpl);
  }
}
