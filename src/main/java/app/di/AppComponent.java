/*
 * Builds the app's object graph from eleven injected readers, factories and holders, and keeps the
 * bindings that other code reads as public final fields. The constructor wraps each factory in
 * ScopedProvider.create and hands providers it has already built to later ones. dispatcher feeds
 * sessionStore, shareReader, reporter, policy and crashReporter, and enabledFlag feeds gate.
 * ComponentProvider reads these fields by id, so the component must be fully constructed before
 * any of its get calls run.
 */
package app.di;

import app.modules.FetchHandlerFactory;
import app.modules.JobFactory;
import app.modules.JobProvider;
import app.modules.ModuleFactory;
import app.modules.NetworkFactory;
import app.modules.SettingsProvider;
import app.modules.SimpleFactory;
import app.modules.StoreFactory;
import app.modules.StoreProvider;
import app.modules.WireFactory;
import app.modules.ContextProvider;

import app.limits.Defaults;

import app.cache.KeyboardCache;

import app.context.AppContextHolder;
import app.context.AttributeReader;

import app.components.ChainProvider;
import app.components.CompositeProvider;
import app.components.WrapperProvider;

import app.lifecycle.LifecycleHolder;

import app.di2.ScopedProvider;

import app.core.Provider;

public final class AppComponent {
    public final Provider enabledFlag;

    public final Provider gate;

    public final Provider shareReader;

    public final Provider localReader;

    public final AppContextHolder config;

    public final Provider remoteReader;

    public final Provider reporter;

    public final Provider crashReporter;

    public final Provider preferences;

    public final Provider limiter;

    public final Provider dispatcher;

    public final Provider channel;

    public final Provider sessionStore;

    public final Provider syncHandler;

    public final KeyboardCache clock;

    public final ModuleFactory fallbackFactory;

    public final Provider ioExecutor;

    public final Provider backgroundExecutor;

    public final Provider policy;

    public AppComponent(
            AttributeReader attributeReader,
            AttributeReader settings,
            NetworkFactory networkFactory,
            KeyboardCache keyboardProvider,
            StoreFactory preferencesFactory,
            LifecycleHolder lifecycleHolder,
            AppContextHolder appContextHolder,
            AppContextHolder configHolder,
            KeyboardCache clockCache,
            FetchHandlerFactory factory,
            JobFactory jobFactory) {
        // config and clock are stored as given rather than wrapped, so ComponentProvider reaches
        // them directly instead of through a get call.
        config = configHolder;
        clock = clockCache;
        // dispatcher is assigned first because most later bindings take it. Because these fields
        // are blank finals, reading one before its assignment would not compile, so the order of
        // assignments follows the order of dependencies.
        dispatcher = (ScopedProvider.create(new ModuleFactory(networkFactory, 0)));
        sessionStore = (ScopedProvider.create(new WrapperProvider(dispatcher, 2)));
        preferences = (ScopedProvider.create(
                new CompositeProvider(
                        attributeReader,
                        (ScopedProvider.create(new ModuleFactory(attributeReader, 1))),
                        4)));
        // The same settings reader backs three providers that differ only in the trailing int: 1
        // for fetchHandler, 0 for cacheHandler and 2 for a local provider. That local provider is
        // not kept as a field and is only passed into syncHandler.
        fetchHandler = (ScopedProvider.create(new SettingsProvider(settings, 1)));
        cacheHandler = (ScopedProvider.create(new SettingsProvider(settings, 0)));
        Provider settingsProvider = (ScopedProvider.create(new SettingsProvider(settings, 2)));
        syncHandler = (ScopedProvider.create(new ChainProvider(fetchHandler, cacheHandler, settingsProvider, 1)));
        shareReader = (ScopedProvider.create(new CompositeProvider(keyboardProvider, dispatcher, 3)));
        localReader = (ScopedProvider.create(new StoreProvider(preferencesFactory, 0)));
        remoteReader = (ScopedProvider.create(new StoreProvider(preferencesFactory, 1)));
        enabledFlag = (ScopedProvider.create(new SimpleFactory(factory, 0)));
        // gate is built from enabledFlag, and the WireFactory created right after it takes gate,
        // so these three constructions must stay in this order.
        gate = (ScopedProvider.create(new WireFactory(lifecycleHolder, enabledFlag, 1)));
        ScopedProvider.create(new WireFactory(lifecycleHolder, gate, 0));
        limiter = (ScopedProvider.create(new SimpleFactory(factory, 1)));
        Provider reporterProvider = (ScopedProvider.create(new ContextProvider(appContextHolder, dispatcher, 0)));
        // fallbackFactory is a plain ModuleFactory with no ScopedProvider wrapper, and reporter
        // and crashReporter share this same instance.
        fallbackFactory = new ModuleFactory(configHolder, 3);
        reporter = (ScopedProvider.create(
                        new ChainProvider(reporterProvider, dispatcher, fallbackFactory, 0)));
        Provider policyProvider = (ScopedProvider.create(new ContextProvider(appContextHolder, dispatcher, 1)));
        policy = (ScopedProvider.create(new WrapperProvider(policyProvider, 1)));
        ScopedProvider.create(Defaults.DEFAULT);
        Provider crashProvider = (ScopedProvider.create(new ContextProvider(appContextHolder, dispatcher, 2)));
        crashReporter = (ScopedProvider.create(
                        new CompositeProvider(crashProvider, fallbackFactory)));
        // channel combines the network factory with a job-backed provider. The two executors come
        // from the same jobFactory, with id 2 for ioExecutor and 1 for backgroundExecutor.
        Provider channelProvider = (ScopedProvider.create(new JobProvider(jobFactory, 0)));
        channel = (ScopedProvider.create(
                        new CompositeProvider(networkFactory, channelProvider, 2)));
        ioExecutor = (ScopedProvider.create(new JobProvider(jobFactory, 2)));
        backgroundExecutor = (ScopedProvider.create(new JobProvider(jobFactory, 1)));
    }

    public final Provider fetchHandler;

    public final Provider cacheHandler;
}
