package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import Z1.ContentView;
import g1.a_2;

/**
 * Stores a root, a ContentView and a title, all unchecked. b returns the root, not the
 * ContentView.
 */
public final class TextWithViewBinding implements a_2 {
    public final ConstraintLayout rootLayout;
    public final ContentView contentView;
    public final TextView titleText;

    public TextWithViewBinding(ConstraintLayout constraintLayout, ContentView contentView2, TextView textView) {
        this.rootLayout = constraintLayout;
        this.contentView = contentView2;
        this.titleText = textView;
    }

    @Override
    public final View b() {
        return this.rootLayout;
    }
}
