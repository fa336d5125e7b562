package activity;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-with-fragment component: holds its parents only, since no view has injected fields.
 */
public final class ViewWithFragmentCImpl implements ViewWithFragmentComponent, GeneratedComponent {
  public final SingletonComponent singletonImpl;

  public final FragmentComponent fragmentCImpl;

  public ViewWithFragmentCImpl(SingletonComponent singletonImpl, FragmentComponent fragmentCImpl) {
    this.singletonImpl = singletonImpl;
    this.fragmentCImpl = fragmentCImpl;
  }
}
