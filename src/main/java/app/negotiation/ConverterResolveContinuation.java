/*
 * Resume frame for g_2.a: its fields keep the session, body, content type, candidate list, its
 * iterator and the current registration between resumes, and each resume stores the resumed value
 * and re-enters a with null for the other two arguments.
 */
package app.negotiation;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.negotiation.g_2;

public final class ConverterResolveContinuation extends E9.c_2 {
    public v8.d_2 session;
    public Object body;
    public z8.f_2 contentType;
    public List candidates;
    public Iterator iterator;
    public ConverterRegistration registration;
    public Object result;
    public int labelState;
    public final g_2 outer;

    public ConverterResolveContinuation(g_2 resolver, Continuation continuation) {
        super(continuation);
        this.outer = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.labelState |= Integer.MIN_VALUE;
        return this.outer.a(null, null, this);
    }
}
