/*
 * Wraps a ConstraintLayout that is the whole of an inflated layout. inflate builds it without
 * looking up any child views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public SimpleRootBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static SimpleRootBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the returned view is the layout's own root. The cast below
        // throws ClassCastException if that root is not a ConstraintLayout.
        View inflate = layoutInflater.inflate(2131493021, viewGroup, false);
        if (inflate != null) {
            return new SimpleRootBinding((ConstraintLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
