/*
 * Exposes the AppComponent bindings through a single Provider type: each instance is fixed to one
 * integer id, and get returns the matching component value. Most branches read a component field,
 * cast it to the type callers expect and pass it through AdViewFactory.checkNotNull before
 * returning it. Two branches build a new object on each call instead. A cast that does not match
 * the binding's actual class throws ClassCastException when get runs, not when the provider is
 * created.
 */
package app.di;

import app.registry.RegistryHolder;

import app.common.AdViewFactory;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.fetch.FetchRequest;

import app.data.DataReader;

import app.components.Channel;
import app.components.CrashReporter;
import app.components.Gate;
import app.components.Policy;
import app.components.RemoteReader;
import app.components.Reporter;
import app.components.SessionStore;
import app.components.SyncHandler;

import app.prefs.Preferences;

import app.limits.RateLimit;

import app.fallback.FallbackFactory;

import app.text.HashHelper;

import app.core.Provider;

public final class ComponentProvider implements Provider {
    /**
     * Chosen once at construction. Ids 0 to 16 have their own branch, and any other value,
     * including negatives, returns syncHandler.
     */
    public final int providerId;

    public final AppComponent component;

    public ComponentProvider(AppComponent component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    // Each id selects one binding of the component.
    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                {
                    // enabledFlag is cast to RegistryHolder, so the object its SimpleFactory
                    // builds with id 0 has to be one.
                    RegistryHolder registryHolder = (RegistryHolder) component.enabledFlag.get();
                    AdViewFactory.checkNotNull(registryHolder);
                    return registryHolder;
                }
            case 1:
                {
                    Gate gate = (Gate) component.gate.get();
                    AdViewFactory.checkNotNull(gate);
                    return gate;
                }
            case 2:
                {
                    DataReader reader;
                    // The inner switch tests the same id as the outer one, so id 2 takes
                    // shareReader. The identical block under id 13 falls to the default and
                    // returns localReader.
                    switch (providerId) {
                        case 2:
                            reader = (DataReader) component.shareReader.get();
                            AdViewFactory.checkNotNull(reader);
                            break;
                        default:
                            reader = (DataReader) component.localReader.get();
                            AdViewFactory.checkNotNull(reader);
                            break;
                    }
                    return reader;
                }
            case 3:
                {
                    // Calling getClass makes a null clock fail here with NullPointerException
                    // before the limiter is built.
                    component.clock.getClass();
                    // The limiter allows 1 event per window of one day, which is 86,400,000 ms.
                    long timeToLiveMillis = TimeUnit.DAYS.toMillis(1L);
                    // Each bit marks a required property as set: bit 1 for limit and bit 2 for
                    // timeToLiveMillis. With both bits set the value is 3, so the RateLimit is
                    // returned; a cleared bit would instead add that property's name to the
                    // exception message.
                    byte __explicitlySet__ = (byte) (1 | 2);
                    if (__explicitlySet__ == 3) {
                        return new RateLimit(
                                "APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY", 1L, timeToLiveMillis);
                    }
                    StringBuilder missing = new StringBuilder();
                    if ((__explicitlySet__ & 0x1) == 0) {
                        missing.append(" limit");
                    }
                    if ((__explicitlySet__ & 0x2) == 0) {
                        missing.append(" timeToLiveMillis");
                    }
                    throw new IllegalStateException(HashHelper.concat("Missing required properties:", missing));
                }
            case 4:
                {
                    Application application = (Application) component.dispatcher.get();
                    AdViewFactory.checkNotNull(application);
                    return application;
                }
            case 5:
                {
                    Executor executor;
                    // As in the reader branches, the inner switch tests the same id: 5 selects
                    // backgroundExecutor, and the identical block under id 12 reaches the default
                    // and returns ioExecutor.
                    switch (providerId) {
                        case 5:
                            executor = (Executor) component.backgroundExecutor.get();
                            AdViewFactory.checkNotNull(executor);
                            break;
                        default:
                            executor = (Executor) component.ioExecutor.get();
                            AdViewFactory.checkNotNull(executor);
                            break;
                    }
                    return executor;
                }
            case 6:
                {
                    Reporter reporter = (Reporter) component.reporter.get();
                    AdViewFactory.checkNotNull(reporter);
                    return reporter;
                }
            case 7:
                // config is only null-checked through getClass. Each call returns a fresh
                // FallbackFactory, so callers never share one instance through this id.
                component.config.getClass();
                return new FallbackFactory();
            case 8:
                {
                    Channel channel = (Channel) component.channel.get();
                    AdViewFactory.checkNotNull(channel);
                    return channel;
                }
            case 9:
                {
                    // The limiter binding is cast to FetchRequest, so whatever SimpleFactory
                    // builds with id 1 must be of that type.
                    FetchRequest fetchRequest = (FetchRequest) component.limiter.get();
                    AdViewFactory.checkNotNull(fetchRequest);
                    return fetchRequest;
                }
            case 10:
                {
                    Preferences preferences = (Preferences) component.preferences.get();
                    AdViewFactory.checkNotNull(preferences);
                    return preferences;
                }
            case 11:
                {
                    Policy policy = (Policy) component.policy.get();
                    AdViewFactory.checkNotNull(policy);
                    return policy;
                }
            case 12:
                {
                    Executor executor;
                    switch (providerId) {
                        case 5:
                            executor = (Executor) component.backgroundExecutor.get();
                            AdViewFactory.checkNotNull(executor);
                            break;
                        default:
                            executor = (Executor) component.ioExecutor.get();
                            AdViewFactory.checkNotNull(executor);
                            break;
                    }
                    return executor;
                }
            case 13:
                {
                    DataReader reader;
                    switch (providerId) {
                        case 2:
                            reader = (DataReader) component.shareReader.get();
                            AdViewFactory.checkNotNull(reader);
                            break;
                        default:
                            reader = (DataReader) component.localReader.get();
                            AdViewFactory.checkNotNull(reader);
                            break;
                    }
                    return reader;
                }
            case 14:
                {
                    RemoteReader remoteReader = (RemoteReader) component.remoteReader.get();
                    AdViewFactory.checkNotNull(remoteReader);
                    return remoteReader;
                }
            case 15:
                {
                    SessionStore sessionStore = (SessionStore) component.sessionStore.get();
                    AdViewFactory.checkNotNull(sessionStore);
                    return sessionStore;
                }
            case 16:
                {
                    CrashReporter crashReporter = (CrashReporter) component.crashReporter.get();
                    AdViewFactory.checkNotNull(crashReporter);
                    return crashReporter;
                }
            // Reached by id 17 and by any id with no case, so a mistyped id quietly yields the
            // sync handler rather than failing.
            default:
                {
                    SyncHandler syncHandler = (SyncHandler) component.syncHandler.get();
                    AdViewFactory.checkNotNull(syncHandler);
                    return syncHandler;
                }
        }
    }
}
