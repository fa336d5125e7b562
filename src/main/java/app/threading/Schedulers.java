/*
 * Exposes two shared ExecutorProvider instances as static fields, created once when the class
 * loads, with arguments 4 and 5.
 */
package app.threading;

import concurrency.ExecutorProvider;

public abstract class Schedulers {

    public static final ExecutorProvider ioExecutor = new ExecutorProvider(4);
    public static final ExecutorProvider cpuExecutor = new ExecutorProvider(5);

}
