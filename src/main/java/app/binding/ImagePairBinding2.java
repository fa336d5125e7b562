/*
 * Keeps a ConstraintLayout root and two ImageViews exactly as the caller passes them. No lookup or
 * null check happens here, and getRoot returns the ConstraintLayout, so the images are reached
 * only through their fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public ImagePairBinding2(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
