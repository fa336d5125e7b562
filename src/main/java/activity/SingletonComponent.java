package activity;

import component.InjectionComponent;

import di.AppModule;

import flags.ContextFixEntryPoint;

import inject.CachedProvider;
import inject.GeneratedFactory;

import managers.RetainedComponentBuilderEntryPoint;
import managers.ServiceComponentBuilderEntryPoint;

import module.ContextModule;

public final class SingletonComponent
        implements AppComponent, ContextFixEntryPoint, RetainedComponentBuilderEntryPoint,
        ServiceComponentBuilderEntryPoint, InjectionComponent {
    public final GeneratedFactory apiProvider;
    public final AppModule appModule;
    public final SingletonComponent self = this;
    public final GeneratedFactory clipboardModelDatabaseProvider;
    public final ContextModule contextModule;
    public final GeneratedFactory fontsRewardCountProvider;
    public final GeneratedFactory keyboardModelDatabaseProvider;
    public final GeneratedFactory keyboardModelRepositoryProvider;
    public final GeneratedFactory localDataSourceProvider;
    public final GeneratedFactory remoteDataSourceProvider;

    /**
     * Each binding is a SwitchingProvider wrapped by CachedProvider. Assignment order puts
     * dependencies first: both databases before the local source, the api before the remote
     * source, and both sources before the repository. SwitchingProvider reads these fields only
     * inside get(), so no get() may run before this constructor finishes.
     */
    public SingletonComponent(AppModule appModule, ContextModule contextModule) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.fontsRewardCountProvider = CachedProvider.wrap(new SwitchingProvider(this, 0));
        this.keyboardModelDatabaseProvider = CachedProvider.wrap(new SwitchingProvider(this, 3));
        this.clipboardModelDatabaseProvider = CachedProvider.wrap(new SwitchingProvider(this, 4));
        this.localDataSourceProvider = CachedProvider.wrap(new SwitchingProvider(this, 2));
        this.apiProvider = CachedProvider.wrap(new SwitchingProvider(this, 6));
        this.remoteDataSourceProvider = CachedProvider.wrap(new SwitchingProvider(this, 5));
        this.keyboardModelRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 1));
    }
}
