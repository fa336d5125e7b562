/*
 * Wraps one TextView, which is both the only bound view and the root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    public final TextView textView;

    public TextBinding(TextView textView2) {
        this.textView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.textView;
    }
}
