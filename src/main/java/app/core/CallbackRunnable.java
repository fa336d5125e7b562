package app.core;

import L9.a_2;

import v5.b_2;

public final class CallbackRunnable implements Runnable {
    public final int classId;
    public final a_2 callback;

    @Override
    public final void run() {
        int id = this.classId;
        a_2 task = this.callback;
        // Every id runs the callback exactly once; ids other than 0 pass it to b_2.h first.
        switch (id) {
            case 0:
                task.invoke();
                return;
            case 1:
                b_2.h(task, "$callback");
                task.invoke();
                return;
            default:
                b_2.h(task, "$callback");
                task.invoke();
                return;
        }
    }

    public CallbackRunnable(int classId, a_2 callback) {
        this.classId = classId;
        this.callback = callback;
    }
}
