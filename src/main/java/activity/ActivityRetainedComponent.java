package activity;

import inject.CachedProvider;
import inject.GeneratedFactory;

public final class ActivityRetainedComponent
extends BaseComponent {
    public final ActivityRetainedComponent self = this;
    public final SingletonComponent singletonImpl;
    public final GeneratedFactory builderProvider;

    public ActivityRetainedComponent(SingletonComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
        // Wrapped in CachedProvider; BuilderProvider itself builds a fresh ComponentBuilder on
        // each get().
        this.builderProvider = CachedProvider.wrap(new BuilderProvider());
    }
}
