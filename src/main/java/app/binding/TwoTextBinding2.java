package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

public final class TwoTextBinding2 implements a_2 {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Both texts are TextViews, so the order matters: title first, then subtitle. They are stored
     * unchecked.
     */
    public TwoTextBinding2(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public final View b() {
        return this.rootLayout;
    }
}
