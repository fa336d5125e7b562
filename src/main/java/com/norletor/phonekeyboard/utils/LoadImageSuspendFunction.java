/*
 * Loads a file through Glide inside a coroutine body and returns the loaded result directly.
 */
package com.norletor.phonekeyboard.utils;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;

public final class LoadImageSuspendFunction extends E9.i_2 implements L9.p_2 {
    public final Context context;
    public final File file;

    public LoadImageSuspendFunction(Context context, File file, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadImageSuspendFunction(this.context, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the given continuation through create, then runs
        // its body straight away with y9.w_2.a as input.
        return ((LoadImageSuspendFunction) create((V9.E_2) obj, (Continuation) obj2)).invokeSuspend(y9.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D9.a_2 coroutineSingletons = D9.a_2.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        // The incoming obj is first handed to a.g_2.M. The request is then started from context
        // with file as its source.
        com.bumptech.glide.l_2 request = com.bumptech.glide.b_2.e(this.context).j(y2.c_2.class).a(com.bumptech.glide.n_2.l).G(this.file);
        // Load synchronously through a future target
        C2.e_2 target = new C2.e_2();
        request.D(target, target, request, G2.g_2.b);
        // The body returns whatever target.get() yields, so it finishes in one pass rather than
        // returning the suspended marker.
        return target.get();
    }
}
