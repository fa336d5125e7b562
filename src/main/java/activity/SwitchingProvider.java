/*
 * Single Provider class whose get() builds one of seven singleton bindings, chosen by the id given
 * at construction. Cases that need other bindings fetch them through the singleton component's
 * DoubleCheck fields, so shared dependencies are created only once whatever order the calls come
 * in. Ids 3 and 4 open Room databases with the application context, id 6 takes the API from
 * KtorClient, and ids 1, 2 and 5 build the repository and data sources from those.
 */
package activity;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import di.AppModule;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.data.local.LocalDataSource;
import com.norletor.phonekeyboard.data.local.LocalDataSourceImpl;
import com.norletor.phonekeyboard.data.remote.Api;
import com.norletor.phonekeyboard.data.remote.KeyboardModelHelper;
import com.norletor.phonekeyboard.data.remote.KtorClient;
import com.norletor.phonekeyboard.data.remote.RemoteDataSource;
import com.norletor.phonekeyboard.data.remote.RemoteDataSourceImpl;
import com.norletor.phonekeyboard.db.ClipboardModelDatabase;
import com.norletor.phonekeyboard.db.KeyboardModelDatabase;
import com.norletor.phonekeyboard.utils.Preferences;

public final class SwitchingProvider implements Provider {
    public final SingletonComponent singletonImpl;
    /**
     * Must be 0 to 6; any other value is accepted here but makes get() throw AssertionError.
     */
    public final int switchId;

    public SwitchingProvider(SingletonComponent singletonImpl, int n) {
        this.singletonImpl = singletonImpl;
        this.switchId = n;
    }

    // Builds the singleton binding selected by switchId.
    @Override
    public final Object get() {
        SingletonComponent singleton = this.singletonImpl;
        int switchId = this.switchId;
        switch (switchId) {
            case 0: {
                // getClass() throws NullPointerException if appModule is null; its result is
                // unused, and the same check is repeated in every case.
                singleton.appModule.getClass();
                // The count is read once, when the DoubleCheck wrapper first calls get(); after
                // that the flow keeps its own value, and later Preferences changes do not reach it
                // through this provider.
                return StateFlowKt.MutableStateFlow(Preferences.INSTANCE.getFontsRewardedVideoCount());
            }
            case 1: {
                AppModule appModule = singleton.appModule;
                // Fetching through the component's providers, not through new SwitchingProviders,
                // keeps the repository on the same local and remote source instances that any
                // other consumer gets.
                LocalDataSource localDataSource = (LocalDataSource) singleton.localDataSourceProvider.get();
                RemoteDataSource remoteDataSource = (RemoteDataSource) singleton.remoteDataSourceProvider.get();
                appModule.getClass();
                // These guards fail at once and name the parameter if a provider returned null.
                Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
                Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
                return new KeyboardModelRepository(localDataSource, remoteDataSource);
            }
            case 2: {
                AppModule appModule = singleton.appModule;
                KeyboardModelDatabase keyboardModelDatabase = (KeyboardModelDatabase) singleton.keyboardModelDatabaseProvider.get();
                ClipboardModelDatabase clipboardModelDatabase = (ClipboardModelDatabase) singleton.clipboardModelDatabaseProvider.get();
                appModule.getClass();
                Intrinsics.checkNotNullParameter(keyboardModelDatabase, "keyboardModelDatabase");
                Intrinsics.checkNotNullParameter(clipboardModelDatabase, "clipboardModelDatabase");
                // Only the DAOs are passed on; the databases themselves stay with their own
                // singleton providers.
                return new LocalDataSourceImpl(keyboardModelDatabase.KeyboardModelDAO(), clipboardModelDatabase.clipboardDAO());
            }
            case 3: {
                AppModule appModule = singleton.appModule;
                // The context comes from ApplicationContextModule, so the database is built on the
                // application context and not on an activity.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.contextModule);
                Preconditions.checkNotNullFromProvides(context);
                appModule.getClass();
                RoomDatabase.Builder builder = Room.databaseBuilder(
                    context,
                    KeyboardModelDatabase.class,
                    "keyboard_model_db"
                );
                KeyboardModelDatabase.Companion.getClass();
                // Migrations are registered in order; when no registered path covers a version
                // change, fallbackToDestructiveMigration makes Room drop and recreate the tables,
                // losing stored keyboard models instead of failing to open.
                KeyboardModelDatabase keyboardModelDatabase = (KeyboardModelDatabase) builder.addMigrations(KeyboardModelDatabase.MIGRATION_4_5)
                        .addMigrations(KeyboardModelDatabase.MIGRATION_5_6)
                        .addMigrations(KeyboardModelDatabase.MIGRATION_6_7).fallbackToDestructiveMigration().build();
                Preconditions.checkNotNullFromProvides(keyboardModelDatabase);
                return keyboardModelDatabase;
            }
            case 4: {
                AppModule appModule = singleton.appModule;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.contextModule);
                Preconditions.checkNotNullFromProvides(context);
                appModule.getClass();
                RoomDatabase.Builder builder = Room.databaseBuilder(
                    context,
                    ClipboardModelDatabase.class,
                    "clipboard_model_db"
                );
                // No migrations are registered, so any schema version change recreates the
                // clipboard tables and clears their saved rows.
                ClipboardModelDatabase clipboardModelDatabase = (ClipboardModelDatabase) builder.fallbackToDestructiveMigration().build();
                Preconditions.checkNotNullFromProvides(clipboardModelDatabase);
                return clipboardModelDatabase;
            }
            case 5: {
                AppModule appModule = singleton.appModule;
                Api api = (Api) singleton.apiProvider.get();
                appModule.getClass();
                Intrinsics.checkNotNullParameter(api, "api");
                KeyboardModelHelper keyboardModelHelper = KeyboardModelHelper.INSTANCE;
                // KeyboardModelHelper is a single shared INSTANCE, so only the API comes from the
                // provider graph.
                RemoteDataSourceImpl remoteDataSourceImpl = new RemoteDataSourceImpl(keyboardModelHelper, api);
                return remoteDataSourceImpl;
            }
            case 6: {
                singleton.appModule.getClass();
                KtorClient ktorClient = KtorClient.INSTANCE;
                // The provider caches whatever API KtorClient's single instance holds, and
                // checkNotNullFromProvides rejects a null one.
                Api api = ktorClient.getApi();
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            default:
                // Reached only for ids outside 0 to 6; the id becomes the error's message.
                throw new AssertionError(switchId);
        }
    }
}
