/*
 * Holds the views of one inflated layout: a ConstraintLayout root, an ad view, a divider, an
 * image, a linear layout and two text views. The static inflate method builds it. It inflates the
 * layout without attaching it, then looks up each required child by id in a fixed order. Only if
 * every child is found does it pass them to the constructor, which stores them without checks.
 * getRoot returns the inflated root, which the caller then adds to its own parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.haki.ads.base.HakiAdView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AdItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final HakiAdView adView;
    public final View dividerView;
    public final ImageView ivEnableIme;
    public final LinearLayout llEnableIme;
    public final TextView tvActivateIme;
    public final TextView tvEnableIme;

    /**
     * Stores each argument in the field at the same position without any null check; inflate is
     * the path that makes sure none of them is null.
     */
    public AdItemBinding(ConstraintLayout constraintLayout, HakiAdView hakiAdView, View view, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.adView = hakiAdView;
        this.dividerView = view;
        this.ivEnableIme = imageView;
        this.llEnableIme = linearLayout;
        this.tvActivateIme = textView;
        this.tvEnableIme = textView2;
    }

    public static AdItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the returned view is the layout's own root rather than
        // viewGroup, and viewGroup only supplies layout params. The cast to ConstraintLayout
        // further down needs that root to be a ConstraintLayout.
        View inflate = layoutInflater.inflate(2131492927, viewGroup, false);
        // Reassigned before each lookup, so when one comes back null the throw at the end reports
        // the resource name of that view. Each cast throws ClassCastException if a view with the
        // id exists but has another type.
        int id = 2131296360;
        HakiAdView hakiAdView = (HakiAdView) ViewBindings.findChildViewById(inflate, 2131296360);
        if (hakiAdView != null) {
            id = 2131296719;
            View divider = ViewBindings.findChildViewById(inflate, 2131296719);
            if (divider != null) {
                id = 2131296813;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296813);
                if (imageView != null) {
                    id = 2131296869;
                    // This child must be present for the binding to be built, but no field keeps a
                    // reference to it.
                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296869)) != null) {
                        id = 2131296926;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296926);
                        if (linearLayout != null) {
                            id = 2131297449;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297449);
                            if (textView != null) {
                                id = 2131297499;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297499);
                                if (textView2 != null) {
                                    id = 2131297596;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131297596)) != null) {
                                        return new AdItemBinding((ConstraintLayout) inflate, hakiAdView, divider, imageView, linearLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if the ad view and divider are
        // found but the image is not, id still holds the image's id and the message names that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
