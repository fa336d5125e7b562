package com.norletor.phonekeyboard.utils;

import V9.A0_2;
import V9.Q_2;

import android.view.View;

import com.norletor.phonekeyboard.R;

public final class ViewCoroutineScopeListener implements V9.E_2, View.OnAttachStateChangeListener {
    public final C9.i_2 coroutineContext;

    public ViewCoroutineScopeListener() {
        A0_2 job = t5.r_2.t();
        ba.d_2 dispatcher = Q_2.a;
        // Each listener owns its own job, so cancelling one view's scope leaves the others alone.
        this.coroutineContext = t5.r_2.j0(job, aa.t_2.a);
    }

    @Override
    public final C9.i_2 getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detach is the only end point. Attaching again does not recreate the scope.
        Ba.a_2.g(this.coroutineContext, null);
        view.setTag(R.id.view_scope, null);
    }
}
