/*
 * Wraps a Kotlin no-argument function so it can be passed wherever a Runnable is expected; run
 * invokes the stored callback once, and classId only chooses which branch does it.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    /**
     * Any value other than 0 and 1, negatives included, falls to the default branch, which does
     * exactly what case 1 does.
     */
    public final int classId;
    public final Function0 callback;

    @Override
    public final void run() {
        int id = this.classId;
        Function0 task = this.callback;
        // Every id runs the callback exactly once; ids other than 0 null-check it first.
        switch (id) {
            case 0:
                task.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(task, "$callback");
                task.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(task, "$callback");
                task.invoke();
                return;
        }
    }

    public CallbackRunnable(int classId, Function0 callback) {
        this.classId = classId;
        this.callback = callback;
    }
}
