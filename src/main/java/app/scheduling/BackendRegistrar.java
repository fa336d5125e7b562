/*
 * Holds the executor, uploader, task store, event encoder and event store that a backend needs,
 * all set once in the constructor; the class adds no behaviour of its own.
 */
package app.scheduling;

import app.jobs.TaskStore;

import app.encoding.EventEncoder;

import app.events.EventStore;

import app.runtime.SchedulerCore;

import app.upload.Uploader;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class BackendRegistrar implements Backend {

    /**
     * Named after SchedulerCore, so records logged here appear under that class's logger rather
     * than under this one.
     */
    public static final Logger LOGGER =
            Logger.getLogger(SchedulerCore.class.getName());
    public final Executor executor;
    public final Uploader uploader;
    public final TaskStore store;
    public final EventEncoder encoder;
    public final EventStore eventStore;

    public BackendRegistrar(
            Executor executor, Uploader uploader, TaskStore store,
            EventEncoder encoder, EventStore eventStore
    ) {
        this.executor = executor;
        this.uploader = uploader;
        this.store = store;
        this.encoder = encoder;
        this.eventStore = eventStore;
    }
}
