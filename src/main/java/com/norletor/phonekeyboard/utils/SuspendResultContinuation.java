/*
 * Holds the state of a suspended Bitmap.getFirstFrameBrightness call. On resumption it stores the
 * value, sets the top bit of label, and re-enters that function with this object.
 */
package com.norletor.phonekeyboard.utils;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends E9.c_2 {
    public Object result;
    public int label;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Bitmap.getFirstFrameBrightness(null, null, this);
    }
}
