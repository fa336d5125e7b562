/*
 * Coroutine body that, when started, passes the captured context, visitor and request to
 * FrequencyInterceptor.loadAndShow, together with the interceptor and a new DebugPageBuilder
 * callback. The four fields are set at construction, and create copies them into each new
 * instance, so one lambda value can be started many times.
 */
package app.ads4;

import V9.E_2;

import android.content.Context;

import ads.DebugPageBuilder;

import app.ads2.AdRequest2;
import app.ads2.AdSessionVisitor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class AdLoadSuspendLambda extends E9.i_2 implements kotlin.jvm.functions.Function2 {
    public final FrequencyInterceptor interceptor;
    public final Context context;
    public final AdRequest2 request;
    public final AdSessionVisitor listener;

    public AdLoadSuspendLambda(FrequencyInterceptor interceptor, Context context, AdRequest2 request, AdSessionVisitor listener, Continuation continuation) {
        super(2, continuation);
        this.interceptor = interceptor;
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdLoadSuspendLambda(this.interceptor, this.context, this.request, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy at once and returns Unit, because the body completes without
        // suspending.
        AdLoadSuspendLambda lambda = (AdLoadSuspendLambda) create((E_2) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.g_2.M(result);
        // A new callback is built on each run, so no callback object is shared between runs.
        DebugPageBuilder callback = new DebugPageBuilder(9);
        FrequencyInterceptor.loadAndShow(this.context, this.listener, this.request, this.interceptor, callback);
        return kotlin.Unit.INSTANCE;
    }
}
