/*
 * Turns byte counts into a whole-number percentage and passes it to a callback, acting as a
 * three-argument function of downloaded, total and a continuation. Each call makes a fresh
 * instance with the same type and callback, stores the two counts on it, and runs its body at
 * once. It then returns unit without suspending. Types 0 and 1 behave the same.
 */
package com.norletor.phonekeyboard.utils;

import kotlin.coroutines.Continuation;

import L9.l_2;

import y9.w_2;

public final class ProgressSuspendFunction extends E9.i_2 implements L9.q_2 {
    public long downloaded;
    public long total;
    public final int type;
    public final l_2 callback;

    public ProgressSuspendFunction(int type, Continuation continuation, l_2 callback) {
        super(3, continuation);
        this.type = type;
        this.callback = callback;
    }

    public final w_2 invokeProgress(long downloaded, long total, Continuation continuation) {
        w_2 unit = w_2.a;
        int type = this.type;
        l_2 callback = this.callback;
        switch (type) {
            case 0:
                // The receiving instance's own fields stay untouched; only the new copy holds the
                // counts.
                ProgressSuspendFunction progressSuspendFunction = new ProgressSuspendFunction(0, continuation, callback);
                progressSuspendFunction.downloaded = downloaded;
                progressSuspendFunction.total = total;
                progressSuspendFunction.invokeSuspend(unit);
                return unit;
            default:
                ProgressSuspendFunction progressSuspendFunction2 = new ProgressSuspendFunction(1, continuation, callback);
                progressSuspendFunction2.downloaded = downloaded;
                progressSuspendFunction2.total = total;
                progressSuspendFunction2.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int type = this.type;
        // Both counts arrive boxed; any Number works, and each is unboxed to long before dispatch.
        long longValue = ((Number) obj).longValue();
        long longValue2 = ((Number) obj2).longValue();
        switch (type) {
            case 0:
                return invokeProgress(longValue, longValue2, (Continuation) obj3);
            default:
                return invokeProgress(longValue, longValue2, (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w_2 unit = w_2.a;
        int type = this.type;
        l_2 callback = this.callback;
        switch (type) {
            case 0:
                D9.a_2 coroutineSingletons = D9.a_2.COROUTINE_SUSPENDED;
                a.g_2.M(obj);
                // Report progress as a percentage of the total
                callback.invoke(new Integer((int) ((((float) this.downloaded) * 100.0f) / ((float) this.total))));
                return unit;
            default:
                D9.a_2 coroutineSingletons2 = D9.a_2.COROUTINE_SUSPENDED;
                a.g_2.M(obj);
                callback.invoke(new Integer((int) ((((float) this.downloaded) * 100.0f) / ((float) this.total))));
                return unit;
        }
    }
}
