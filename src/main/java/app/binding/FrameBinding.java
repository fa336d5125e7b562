package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import g1.a_2;

public final class FrameBinding implements a_2 {
    public final FrameLayout rootLayout;

    public FrameBinding(FrameLayout frameLayout) {
        this.rootLayout = frameLayout;
    }

    /**
     * The frame is both the only field and the root.
     */
    @Override
    public final View b() {
        return this.rootLayout;
    }
}
