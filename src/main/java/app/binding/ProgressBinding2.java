/*
 * Holds a ConstraintLayout root, an ImageView and a Material components LinearProgressIndicator,
 * all stored as the caller passes them with no checks. getRoot returns the root layout, and the
 * image and indicator are reached through their fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final LinearProgressIndicator progressIndicator;

    public ProgressBinding2(ConstraintLayout constraintLayout, ImageView imageView, LinearProgressIndicator linearProgressIndicator) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.progressIndicator = linearProgressIndicator;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
