package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

public final class ImagePairBinding2 implements a_2 {
    public final ConstraintLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;

    /**
     * Stores both images as given with no null check, first then second. Both are ImageViews, so a
     * swap compiles.
     */
    public ImagePairBinding2(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
    }

    @Override
    public final View b() {
        return this.rootLayout;
    }
}
