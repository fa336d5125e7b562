package app.core;

import V9.l0_2;
import V9.r0_2;
import V9.s_2;

import android.view.View;

import timber.log.Timber;

import v5.b_2;

public final class ViewScopeDetachListener implements android.view.View.OnAttachStateChangeListener {
    public final s_2 scope;
    /**
     * Held only so the log line can name the view.
     */
    public final View scopedView;

    public ViewScopeDetachListener(l0_2 viewScopeJob, View view) {
        this.scope = viewScopeJob;
        this.scopedView = view;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        b_2.h(view, "v");
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        b_2.h(view, "v");
        ((r0_2) this.scope).d(null);
        Timber.Forest forest = Timber.Forest;
        forest.v("viewScope " + this.scopedView + " killed");
        // Unregistering after the first detach means the scope is ended once and the view stops
        // holding this listener.
        view.removeOnAttachStateChangeListener(this);
    }
}
