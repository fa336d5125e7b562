package app.core;

import V9.A0_2;
import V9.r0_2;
import V9.s_2;

import android.view.View;

import timber.log.Timber;

import v5.b_2;

public final class ScopeDetachListener implements android.view.View.OnAttachStateChangeListener {
    public final s_2 scope;

    public ScopeDetachListener(A0_2 scopeJob) {
        this.scope = scopeJob;
    }

    /**
     * Attaching does nothing; the scope is only acted on when the view detaches.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        b_2.h(view, "v");
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        b_2.h(view, "v");
        ((r0_2) this.scope).d(null);
        Timber.Forest forest = Timber.Forest;
        forest.v("backgroundScope của " + this + "@backgroundScope đã bị hủy");
        // Unregistering keeps a later detach of the same view from reaching the scope again.
        view.removeOnAttachStateChangeListener(this);
    }
}
