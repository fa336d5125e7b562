/*
 * Marker provider type that ScopedProvider.create accepts and wraps with memoization.
 */
package app.di2;

import inject.Provider;

public interface ScopedSource extends Provider {
}
