/*
 * Holds a ConstraintLayout root and three text views, one of them an AppCompatTextView, all stored
 * without checks by the constructor. getRoot returns the layout, and the text views are reached
 * only through their fields, since nothing here looks them up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final TextView valueText;
    public final TextView detailText;

    public ItemTextBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.titleText = appCompatTextView;
        this.valueText = textView;
        this.detailText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
