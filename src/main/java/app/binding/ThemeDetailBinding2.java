/*
 * Binds a detail layout rooted in a ConstraintLayout with two ad views, several images, two linear
 * layouts, a list and three text views. inflate inflates the layout unattached and, on request,
 * adds it to the given parent. It then looks up sixteen children by id in a fixed order and builds
 * the binding only if every lookup succeeds; otherwise it throws, naming the first missing view.
 * Four of those children are checked but not stored, which leaves twelve child fields plus the
 * root, thirteen in all. getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.haki.ads.base.HakiAdView;
import com.norletor.phonekeyboard.presentation.themedetail.AspectRatioImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ThemeDetailBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final HakiAdView topAdView;
    public final HakiAdView bottomAdView;
    public final AppCompatImageView previewImage;
    public final ImageView backImage;
    public final AspectRatioImageView themeImage;
    public final ImageView iconImage;
    public final LinearLayout buttonsLayout;
    public final LinearLayout detailsLayout;
    public final RecyclerView itemsList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    /**
     * The second and third arguments are both ad views, the fifth and seventh both ImageViews, the
     * eighth and ninth both LinearLayouts, and the eleventh through thirteenth all TextViews.
     * Position alone decides which field gets which view, and the constructor itself checks
     * nothing.
     */
    public ThemeDetailBinding2(ConstraintLayout constraintLayout, HakiAdView hakiAdView, HakiAdView hakiAdView2, AppCompatImageView appCompatImageView, ImageView imageView, AspectRatioImageView aspectRatioImageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.topAdView = hakiAdView;
        this.bottomAdView = hakiAdView2;
        this.previewImage = appCompatImageView;
        this.backImage = imageView;
        this.themeImage = aspectRatioImageView;
        this.iconImage = imageView2;
        this.buttonsLayout = linearLayout;
        this.detailsLayout = linearLayout2;
        this.itemsList = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
    }

    public static ThemeDetailBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here whatever the flag says, so the returned view is the layout
        // root and never viewGroup. Attaching, when it happens, is done by hand just below.
        View inflate = layoutInflater.inflate(2131492988, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws
        // NullPointerException. The add happens before any lookup, so a lookup that throws
        // afterwards leaves the view already inside the parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id holds the view being looked up, so the first missing one is reported
        int id = 2131296360;
        // Each cast like this one throws ClassCastException if a view with the id exists but has
        // another type. That ends inflate before the missing-view message is ever built.
        HakiAdView hakiAdView = (HakiAdView) ViewBindings.findChildViewById(inflate, 2131296360);
        if (hakiAdView != null) {
            id = 2131296362;
            HakiAdView hakiAdView2 = (HakiAdView) ViewBindings.findChildViewById(inflate, 2131296362);
            if (hakiAdView2 != null) {
                id = 2131296796;
                // This lookup needs the found view to be an AppCompatImageView or a subclass of
                // it; a plain ImageView with this id would fail the cast.
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131296796);
                if (appCompatImageView != null) {
                    id = 2131296799;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296799);
                    if (imageView != null) {
                        id = 2131296809;
                        // Required, but only tested for presence; no field keeps this view.
                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131296809)) != null) {
                            id = 2131296821;
                            // Likewise required for the binding to build, and likewise not kept.
                            if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296821)) != null) {
                                id = 2131296827;
                                AspectRatioImageView aspectRatioImageView = (AspectRatioImageView) ViewBindings.findChildViewById(inflate, 2131296827);
                                if (aspectRatioImageView != null) {
                                    id = 2131296852;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296852);
                                    if (imageView2 != null) {
                                        id = 2131296924;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296924);
                                        if (linearLayout != null) {
                                            id = 2131296925;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296925);
                                            if (linearLayout2 != null) {
                                                id = 2131297224;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297224);
                                                if (recyclerView != null) {
                                                    id = 2131297427;
                                                    // A ConstraintLayout child that must exist for
                                                    // inflate to succeed, although no field holds it.
                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297427)) != null) {
                                                        id = 2131297495;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297495);
                                                        if (textView != null) {
                                                            id = 2131297525;
                                                            // Another check for presence only; the view is not
                                                            // passed to the constructor.
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131297525)) != null) {
                                                                id = 2131297542;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297542);
                                                                if (textView2 != null) {
                                                                    id = 2131297569;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297569);
                                                                    if (textView3 != null) {
                                                                        // Reached only when all sixteen lookups found their
                                                                        // views. The root cast also needs the layout's top
                                                                        // view to be a ConstraintLayout.
                                                                        return new ThemeDetailBinding2((ConstraintLayout) inflate, hakiAdView, hakiAdView2, appCompatImageView, imageView, aspectRatioImageView, imageView2, linearLayout, linearLayout2, recyclerView, textView, textView2, textView3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup through the list succeeds but the ConstraintLayout child
        // checked next is missing, id still holds that child's value. The message then names that
        // resource, and the later text views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
