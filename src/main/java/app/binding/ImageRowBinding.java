/*
 * Pairs a ConstraintLayout root with one ImageView, both stored as passed with no checks. getRoot
 * returns the layout, and the image is read through its field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;

    public ImageRowBinding(ConstraintLayout constraintLayout, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
