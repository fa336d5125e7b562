/*
 * Holds the views of a dialog layout rooted in a ConstraintLayout: a card, a button, two frames, a
 * close image, two Lottie animation views, three text views and a custom rating bar. The
 * constructor stores the twelve arguments without checks, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norletor.phonekeyboard.presentation.rating.HakiRatingBar;

import androidx.viewbinding.ViewBinding;

public final class RatingDialogBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final AppCompatButton actionButton;
    public final FrameLayout contentFrame;
    public final AppCompatImageView closeImage;
    public final LottieAnimationView animationView;
    public final AppCompatTextView titleText;
    public final HakiRatingBar ratingBar;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView messageText;
    public final LottieAnimationView secondAnimationView;
    public final FrameLayout bottomFrame;

    /**
     * Argument order matters for views that share a type. The fourth and twelfth are both
     * FrameLayouts, the sixth and eleventh are both animation views, and the seventh, ninth and
     * tenth are all AppCompatTextViews, so swapping any of them compiles but fills the wrong
     * field.
     */
    public RatingDialogBinding(ConstraintLayout constraintLayout, CardView cardView2, AppCompatButton appCompatButton, FrameLayout frameLayout, AppCompatImageView appCompatImageView, LottieAnimationView lottieAnimationView, AppCompatTextView appCompatTextView, HakiRatingBar hakiRatingBar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, LottieAnimationView lottieAnimationView2, FrameLayout frameLayout2) {
        this.rootLayout = constraintLayout;
        this.cardView = cardView2;
        this.actionButton = appCompatButton;
        this.contentFrame = frameLayout;
        this.closeImage = appCompatImageView;
        this.animationView = lottieAnimationView;
        this.titleText = appCompatTextView;
        this.ratingBar = hakiRatingBar;
        this.subtitleText = appCompatTextView2;
        this.messageText = appCompatTextView3;
        this.secondAnimationView = lottieAnimationView2;
        this.bottomFrame = frameLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
