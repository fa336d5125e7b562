/*
 * Inflates a card layout and checks that three required children exist before wrapping them in one
 * binding object. The lookups run in a fixed order. The first one that returns null ends the chain
 * and becomes an exception naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.norletor.phonekeyboard.presentation.themedetail.AspectRatioImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CardThemeBinding implements ViewBinding {
   public final CardView rootView;
   public final AppCompatImageView ivBlankKeyboard;
   public final AspectRatioImageView thumbnailView;
   public final ImageView ivRewarded;

   public CardThemeBinding(CardView rootView, AppCompatImageView ivBlankKeyboard, AspectRatioImageView thumbnailView, ImageView ivRewarded) {
      this.rootView = rootView;
      this.ivBlankKeyboard = ivBlankKeyboard;
      this.thumbnailView = thumbnailView;
      this.ivRewarded = ivRewarded;
   }

   public static CardThemeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // With false, parent only supplies layout parameters and the new view is not added to it, so
      // the caller must attach the returned root.
      View view = inflater.inflate(2131493088, parent, false);
      // id of the view that is checked, reported if it is missing
      int id = 2131296799;
      AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296799);
      if (appCompatImageView != null) {
         id = 2131296827;
         AspectRatioImageView aspectRatioImageView = (AspectRatioImageView)ViewBindings.findChildViewById(view, 2131296827);
         if (aspectRatioImageView != null) {
            id = 2131296830;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131296830);
            if (imageView != null) {
               // The root is cast to CardView, so a layout whose top element has another type
               // fails here with ClassCastException.
               return new CardThemeBinding((CardView)view, appCompatImageView, aspectRatioImageView, imageView);
            }
         }
      }

      // Reached only after a failed lookup, and id holds the last id tried. For example, if the
      // image at 2131296827 is missing, that id is named.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
