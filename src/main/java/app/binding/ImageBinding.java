package app.binding;

import android.view.View;
import android.widget.ImageView;

import g1.a_2;

public final class ImageBinding implements a_2 {
    public final ImageView imageView;

    public ImageBinding(ImageView imageView2) {
        this.imageView = imageView2;
    }

    /**
     * The image view is itself the root.
     */
    @Override
    public final View b() {
        return this.imageView;
    }
}
