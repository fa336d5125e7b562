package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.haki.ads.base.HakiAdView;

import a.g_2;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one ad item layout. Every field is final, and inflate fills all of them or
 * throws.
 */
public final class AdItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final HakiAdView adView;
    public final View dividerView;
    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView descriptionText;

    public AdItemBinding(ConstraintLayout constraintLayout, HakiAdView hakiAdView, View view, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.adView = hakiAdView;
        this.dividerView = view;
        this.iconImage = imageView;
        this.contentLayout = linearLayout;
        this.titleText = textView;
        this.descriptionText = textView2;
    }

    /**
     * Always inflates unattached and never adds the view to viewGroup, so the caller must attach
     * the root itself. viewGroup only supplies layout params.
     */
    public static AdItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131492927, viewGroup, false);
        int id = 2131296360;
        HakiAdView hakiAdView = (HakiAdView) g_2.w(2131296360, inflate);
        if (hakiAdView != null) {
            id = 2131296719;
            // Looked up as a plain View with no cast, so any view type with this ID satisfies the
            // check.
            View divider = g_2.w(2131296719, inflate);
            if (divider != null) {
                id = 2131296813;
                ImageView imageView = (ImageView) g_2.w(2131296813, inflate);
                if (imageView != null) {
                    id = 2131296869;
                    // This view must exist but is not kept. The last TextView check works the same
                    // way, so either view's absence fails inflation.
                    if (((ImageView) g_2.w(2131296869, inflate)) != null) {
                        id = 2131296926;
                        LinearLayout linearLayout = (LinearLayout) g_2.w(2131296926, inflate);
                        if (linearLayout != null) {
                            id = 2131297449;
                            TextView textView = (TextView) g_2.w(2131297449, inflate);
                            if (textView != null) {
                                id = 2131297499;
                                TextView textView2 = (TextView) g_2.w(2131297499, inflate);
                                if (textView2 != null) {
                                    id = 2131297596;
                                    if (((TextView) g_2.w(2131297596, inflate)) != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        return new AdItemBinding((ConstraintLayout) inflate, hakiAdView, divider, imageView, linearLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first view whose lookup returned null. Views checked after it are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
