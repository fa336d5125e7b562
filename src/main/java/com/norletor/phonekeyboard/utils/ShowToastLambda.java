/*
 * Two-argument coroutine lambda whose body shows a toast with a fixed string resource from the
 * application context. invoke builds a fresh instance through create and runs its body at once.
 */
package com.norletor.phonekeyboard.utils;

import app.AppContextHolder;

import com.norletor.phonekeyboard.MainApplication;

import kotlin.coroutines.Continuation;

public final class ShowToastLambda extends E9.i_2 implements L9.p_2 {
    public ShowToastLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, and each call returns a new instance with arity 2, so no
        // state carries over between runs.
        return new ShowToastLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowToastLambda showToastLambda = (ShowToastLambda) create((V9.E_2) scope, (Continuation) continuation);
        y9.w_2 unit = y9.w_2.a;
        // The result of invokeSuspend is dropped, and invoke returns the same value held in unit.
        showToastLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        D9.a_2 coroutineSingletons = D9.a_2.COROUTINE_SUSPENDED;
        a.g_2.M(value);
        AppContextHolder appContext = MainApplication.appEnvironment;
        // The body never suspends: it shows the toast through the static holder's context and
        // returns right away.
        AppContextHolder.showToast(AppContextHolder.getContext().getString(2131951771));
        return y9.w_2.a;
    }
}
