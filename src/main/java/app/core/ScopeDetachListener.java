/*
 * Ties a coroutine job to a view's window attachment for ScopesKt.createAdScope$default. Attaching
 * does nothing. The first detach cancels the job, logs a verbose line naming this listener and
 * unregisters the listener.
 */
package app.core;

import kotlinx.coroutines.CompletableJob;

import android.view.View;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ScopeDetachListener implements android.view.View.OnAttachStateChangeListener {
    public final CompletableJob scope;

    public ScopeDetachListener(CompletableJob scopeJob) {
        this.scope = scopeJob;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        this.scope.cancel(null);
        Timber.Forest forest = Timber.Forest;
        forest.v("backgroundScope của " + this + "@backgroundScope đã bị hủy");
        // Unregistering means a later reattach and detach triggers nothing more; a cancelled job
        // stays cancelled, so the scope cannot be reused.
        view.removeOnAttachStateChangeListener(this);
    }
}
