/*
 * Keeps a type flag and one view, and returns that view as the root after casting it according to
 * the flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class EitherViewBinding implements ViewBinding {
    public final int viewType;
    public final View rootView;

    public EitherViewBinding(int viewType, View rootView) {
        this.viewType = viewType;
        this.rootView = rootView;
    }

    // The root is an ImageView for type 0 and a TextView otherwise.
    @Override
    public final View getRoot() {
        // Any flag other than 0, such as 1 or -1, takes the default branch. A root whose class
        // does not match its flag, such as a TextView with flag 0, makes getRoot throw
        // ClassCastException.
        switch (this.viewType) {
            case 0:
                return (ImageView) this.rootView;
            default:
                return (TextView) this.rootView;
        }
    }
}
