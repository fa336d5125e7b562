/*
 * Resume frame for g_2.b: it keeps call, the resumed value and a state label, and each resume
 * re-enters b passing only this frame, with null in every other argument.
 */
package app.negotiation;

import kotlin.coroutines.Continuation;

import app.negotiation.g_2;

import z8.I_2;

public final class ConverterCallContinuation extends E9.c_2 {
    public I_2 call;
    public Object result;
    public int labelState;
    public final g_2 outer;

    public ConverterCallContinuation(g_2 resolver, Continuation continuation) {
        super(continuation);
        this.outer = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.labelState |= Integer.MIN_VALUE;
        return this.outer.b(null, null, null, null, null, this);
    }
}
