/*
 * Provides a coroutine scope on the main dispatcher for a view and cancels it when the view leaves
 * its window.
 */
package com.norletor.phonekeyboard.utils;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import android.view.View;

import com.norletor.phonekeyboard.R;

public final class ViewCoroutineScopeListener implements CoroutineScope, View.OnAttachStateChangeListener {
    public final CoroutineContext coroutineContext;

    public ViewCoroutineScopeListener() {
        // A supervisor job lets one failed child fail alone, without cancelling its siblings or
        // the scope.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.coroutineContext = job.plus(Dispatchers.getMain());
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // A cancelled scope stays cancelled, so clearing the view_scope tag means later lookups
        // find nothing there instead of this dead scope.
        CoroutineScopeKt.cancel(this, null);
        view.setTag(R.id.view_scope, null);
    }
}
