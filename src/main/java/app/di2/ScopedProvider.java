package app.di2;

import inject.Provider;

/**
 * {@link Provider} implementation that memoizes the value returned from a delegate {@link
 * ScopedSource}.
 */
public final class ScopedProvider implements Provider {
    /**
     * Sentinel distinct from any provided value, so a null result is cached like any other and is
     * not recomputed.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Volatile so the unlocked first read in get() sees writes made under the lock by another
     * thread.
     */
    public volatile Provider provider;

    public volatile Object instance;

    /**
     * Wraps a source so that it is evaluated at most once. The Object cast lets the instanceof
     * check compile against the interface type.
     */
    public static Provider create(ScopedSource provider) {
        // If already a scoped provider, ignore memoizing it.
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }

        ScopedProvider scopedProvider = new ScopedProvider();
        // The sentinel is set before the provider, so the first get() takes the locked path.
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        // One volatile read into a local. Once the value is set, later calls return without
        // locking.
        Object instance = this.instance;
        if (instance == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have stored the value after the
                // unlocked check.
                instance = this.instance;
                if (instance == UNINITIALIZED) {
                    instance = provider.get();

                    // a recursive call may already have stored a different instance
                    Object currentInstance = this.instance;
                    // A recursive call returning the same object is tolerated. A different object
                    // means two values for one scope.
                    if (currentInstance != UNINITIALIZED && currentInstance != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively "
                                + "returning different results: " + currentInstance + " & " + instance + ". "
                                + "This is likely due to a circular dependency.");
                    }
                    // The value is stored before the provider is cleared. Any reader that sees a
                    // non-sentinel value never touches the provider.
                    this.instance = instance;
                    /* Null out the reference to the provider. We are never going to need it again, so
                     * we can make it eligible for GC. */
                    provider = null;
                }
            }
        }
        // Returns the local, not the field, so the value is read only once.
        return instance;
    }
}
