/*
 * Activity-retained component that keeps the singleton component, hands out a new activity
 * component builder on each request, and exposes one retained lifecycle object held behind a
 * DoubleCheck provider.
 */
package activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent
extends BaseComponent {
    public final ActivityRetainedComponent self = this;
    public final SingletonComponent singletonImpl;
    public final Provider builderProvider;

    public ActivityRetainedComponent(SingletonComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
        // DoubleCheck caches the result of the first get(), so BuilderProvider's
        // new-instance-per-call behaviour runs once and this component keeps returning that first
        // RetainedLifecycleImpl.
        this.builderProvider = DoubleCheck.provider(new BuilderProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonImpl, self);
    }

    /**
     * The one RetainedLifecycleImpl of this retained scope; Hilt dispatches onCleared to it when
     * the activity is finished for good.
     */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) builderProvider.get();
    }
}
