/*
 * Application-wide component that owns every singleton provider and serves as the root for the
 * retained and service component builders. Each provider is a DoubleCheck around a
 * SwitchingProvider with a numeric id, so a binding is built on its first get() and reused
 * afterwards. The providers reach one another through this instance's fields, forming the chain
 * repository, then local and remote data sources, then the databases and the API.
 */
package activity;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.MainApplication_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import di.AppModule;
import di.KeyboardRepositoryEntryPoint;

import java.util.Collections;
import java.util.Set;


import javax.inject.Provider;


public final class SingletonComponent
        implements MainApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, KeyboardRepositoryEntryPoint, GeneratedComponent, dagger.hilt.components.SingletonComponent {
    public final Provider apiProvider;
    public final AppModule appModule;
    public final SingletonComponent self = this;
    public final Provider clipboardModelDatabaseProvider;
    public final ApplicationContextModule contextModule;
    /**
     * Holds the MutableStateFlow that the reward dialogs and the special-font tab share.
     */
    public final Provider fontsRewardCountProvider;
    public final Provider keyboardModelDatabaseProvider;
    public final Provider keyboardModelRepositoryProvider;
    public final Provider localDataSourceProvider;
    public final Provider remoteDataSourceProvider;

    public SingletonComponent(AppModule appModule, ApplicationContextModule contextModule) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        // Creating a DoubleCheck builds nothing yet; the ids only choose a case when get() is
        // called, so the order of these assignments does not set the order in which objects are
        // created.
        this.fontsRewardCountProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.keyboardModelDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.clipboardModelDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.localDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.apiProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.remoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        // The first get() here builds the repository by fetching id 2 (which fetches 3 and 4) and
        // id 5 (which fetches 6), so a single call may open both databases and create the API.
        this.keyboardModelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
    }

    /**
     * MainApplication has no injected fields.
     */
    @Override
    public final void injectMainApplication(MainApplication mainApplication) {
    }

    /**
     * No module contributes the flag, so Hilt keeps its default for Fragment.getContext().
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new builder that holds this component.
        return new ActivityRetainedCBuilder(this);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(this);
    }

    @Override
    public final KeyboardModelRepository keyboardModelRepository() {
        // Returns the same repository on every call, built on the first call through the chain
        // started by keyboardModelRepositoryProvider.
        return (KeyboardModelRepository) keyboardModelRepositoryProvider.get();
    }
}
