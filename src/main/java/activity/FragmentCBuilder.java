/*
 * Creates the fragment component for each fragment. The fragment arrives through fragment(), and
 * build() returns a FragmentComponent tied to the same singleton and to the activity's
 * ViewModelFactory, so fragment bindings can reach activity-level ones.
 */
package activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component for one fragment instance.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  private final SingletonComponent singletonImpl;

  private final ViewModelFactory activityCImpl;

  private Fragment fragment;

  public FragmentCBuilder(SingletonComponent singletonImpl, ViewModelFactory activityCImpl) {
    this.singletonImpl = singletonImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public FragmentCBuilder fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    // build needs fragment() to have been called first; otherwise checkBuilderRequirement throws.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponent(singletonImpl, activityCImpl);
  }
}
