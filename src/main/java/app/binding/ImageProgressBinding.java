/*
 * Binds a layout with a ConstraintLayout root, three images and a progress bar. inflate inflates
 * the layout unattached and finds the four children by id, one after another. It builds the
 * binding only when all four are present; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageProgressBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ProgressBar progressBar;

    public ImageProgressBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar2) {
        this.rootLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.progressBar = progressBar2;
    }

    public static ImageProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Because attachToRoot is false, the parent only supplies layout params. The result is the
        // layout root, which the constructor call casts to ConstraintLayout.
        View inflate = layoutInflater.inflate(2131493026, viewGroup, false);
        // Tracks the id currently being looked up, so a null result leaves the failing id here for
        // the error message.
        int id = 2131296799;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296799);
        if (imageView != null) {
            id = 2131296811;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296811);
            if (imageView2 != null) {
                id = 2131296851;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296851);
                if (imageView3 != null) {
                    id = 2131297141;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131297141);
                    if (progressBar2 != null) {
                        return new ImageProgressBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, progressBar2);
                    }
                }
            }
        }
        // For example, if the first two images are found but the third is not, id still holds the
        // third lookup's value, and getResourceName turns it into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
