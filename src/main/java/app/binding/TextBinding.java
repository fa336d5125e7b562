package app.binding;

import android.view.View;
import android.widget.TextView;

import g1.a_2;

public final class TextBinding implements a_2 {
    public final TextView textView;

    public TextBinding(TextView textView2) {
        this.textView = textView2;
    }

    /**
     * The text view is itself the root.
     */
    @Override
    public final View b() {
        return this.textView;
    }
}
