/*
 * Builds one of two scheduling objects from four providers, choosing by the id passed at
 * construction. Id 0 resolves a context, an event encoder and a job encoder and returns a
 * JobScheduler. Any other id reads the same four providers as an executor, an encoder, a task
 * store and an event store and returns a TaskUploader. Each get call builds a new object and
 * resolves every provider again.
 */
package app.scheduling;

import app.jobs.JobEncoder;
import app.jobs.JobScheduler;
import app.jobs.TaskStore;
import app.jobs.TaskUploader;

import app.encoding.EventEncoder;

import app.events.EventStore;

import app.threading.Worker;

import android.content.Context;

import app.core.Provider;

import java.util.concurrent.Executor;

import app.factory.ProviderFactory;

public final class BackendFactory implements ProviderFactory {
    /**
     * 0 selects JobScheduler and every other value selects TaskUploader, so what the four
     * providers must hold depends on this id.
     */
    public final int providerId;

    public final Provider contextProvider;

    public final Provider storeProvider;

    public final Provider configProvider;

    public final Provider lazyProvider;

    public BackendFactory(
            Provider contextProvider,
            Provider storeProvider,
            ProviderFactory configProvider,
            Provider lazyProvider,
            int providerId) {
        this.providerId = providerId;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.lazyProvider = lazyProvider;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                {
                    Context context = (Context) contextProvider.get();
                    EventEncoder encoder = (EventEncoder) storeProvider.get();
                    JobEncoder jobEncoder = (JobEncoder) configProvider.get();
                    // The worker is resolved but the scheduler does not take it.
                    Worker worker = (Worker) lazyProvider.get();
                    return new JobScheduler(context, encoder, jobEncoder);
                }
            // The arguments follow the constructor's provider order, so swapping providers at
            // construction breaks the casts here.
            default:
                return new TaskUploader(
                        (Executor) contextProvider.get(),
                        (EventEncoder) storeProvider.get(),
                        (TaskStore) configProvider.get(),
                        (EventStore) lazyProvider.get());
        }
    }
}
