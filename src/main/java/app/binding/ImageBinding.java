/*
 * Wraps a single ImageView that is both the only bound view and the root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    public final ImageView imageView;

    public ImageBinding(ImageView imageView2) {
        this.imageView = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}
