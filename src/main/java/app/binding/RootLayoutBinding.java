package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * Only the root is bound; no child views are kept.
 */
public final class RootLayoutBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View b() {
        return this.rootLayout;
    }
}
