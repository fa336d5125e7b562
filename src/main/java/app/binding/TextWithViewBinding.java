package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import Z1.ContentView;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a root, a ContentView and a title, all unchecked. b returns the root, not the
 * ContentView.
 */
public final class TextWithViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ContentView contentView;
    public final TextView titleText;

    public TextWithViewBinding(ConstraintLayout constraintLayout, ContentView contentView2, TextView textView) {
        this.rootLayout = constraintLayout;
        this.contentView = contentView2;
        this.titleText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
