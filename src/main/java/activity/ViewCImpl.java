package activity;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view component: holds its parents only, since no view has injected fields.
 */
public final class ViewCImpl implements ViewComponent, GeneratedComponent {
  public final SingletonComponent singletonImpl;

  public final ViewModelFactory activityCImpl;

  public ViewCImpl(SingletonComponent singletonImpl, ViewModelFactory activityCImpl) {
    this.singletonImpl = singletonImpl;
    this.activityCImpl = activityCImpl;
  }
}
