/*
 * Wraps a FrameLayout given by the caller, without checks, and returns that same view as the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public FrameBinding(FrameLayout frameLayout) {
        this.rootLayout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
