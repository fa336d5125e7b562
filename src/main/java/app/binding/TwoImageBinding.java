/*
 * Binds a layout with a ConstraintLayout root and two ImageViews. inflate inflates it unattached
 * and looks up the two images in order. It builds the binding only if both are found; otherwise it
 * throws with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public TwoImageBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
    }

    public static TwoImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131493029, parent, false);
        // Holds the id of the current lookup; it moves to the second image's id only after the
        // first image has been found.
        int id = 2131296802;
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(root, 2131296802);
        if (image1 != null) {
            id = 2131296834;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(root, 2131296834);
            if (image2 != null) {
                return new TwoImageBinding((ConstraintLayout) root, image1, image2);
            }
        }
        // If the first image is missing, the second is never looked up, so the message names the
        // first image even when both are absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
