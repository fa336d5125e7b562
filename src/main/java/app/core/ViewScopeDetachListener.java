/*
 * The detach listener used by ScopesKt.createViewScope. The first time the view leaves its window,
 * it cancels the view's job, logs the bound view and removes itself. Reattaching afterwards
 * neither restarts nor cancels anything again.
 */
package app.core;

import kotlinx.coroutines.CompletableJob;

import android.view.View;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ViewScopeDetachListener implements android.view.View.OnAttachStateChangeListener {
    public final CompletableJob scope;
    /**
     * Kept only so the log line can name the view whose scope ended.
     */
    public final View scopedView;

    public ViewScopeDetachListener(CompletableJob viewScopeJob, View view) {
        this.scope = viewScopeJob;
        this.scopedView = view;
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
        forest.v("viewScope " + this.scopedView + " killed");
        view.removeOnAttachStateChangeListener(this);
    }
}
