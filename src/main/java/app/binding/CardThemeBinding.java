package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.norletor.phonekeyboard.presentation.themedetail.AspectRatioImageView;

import a.g_2;
import androidx.viewbinding.ViewBinding;

/**
 * The root itself is a CardView rather than a ConstraintLayout, and b returns it.
 */
public final class CardThemeBinding implements ViewBinding {
   public final CardView rootView;
   public final AppCompatImageView appCompatImageView;
   public final AspectRatioImageView aspectRatioImageView;
   public final ImageView imageView;

   public CardThemeBinding(CardView rootView, AppCompatImageView appCompatImageView, AspectRatioImageView aspectRatioImageView, ImageView imageView) {
      this.rootView = rootView;
      this.appCompatImageView = appCompatImageView;
      this.aspectRatioImageView = aspectRatioImageView;
      this.imageView = imageView;
   }

   /**
    * Inflates without attaching to parent, then checks three children in order. The first null
    * result decides which id is reported. The root must be a CardView, or the cast throws.
    */
   public static CardThemeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131493088, parent, false);
      // id of the view that is checked, reported if it is missing
      int id = 2131296799;
      AppCompatImageView appCompatImageView = (AppCompatImageView)g_2.w(2131296799, view);
      if (appCompatImageView != null) {
         id = 2131296827;
         AspectRatioImageView aspectRatioImageView = (AspectRatioImageView)g_2.w(2131296827, view);
         if (aspectRatioImageView != null) {
            id = 2131296830;
            ImageView imageView = (ImageView)g_2.w(2131296830, view);
            if (imageView != null) {
               return new CardThemeBinding((CardView)view, appCompatImageView, aspectRatioImageView, imageView);
            }
         }
      }

      // Reached on the first failed lookup; the remaining ids are not checked, so only one missing
      // view is named.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
