package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norletor.phonekeyboard.presentation.themedetail.AspectRatioImageView;

import a.g_2;
import androidx.viewbinding.ViewBinding;

public final class ThemeDetailBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final TextView textView;
   public final AspectRatioImageView aspectRatioImageView;
   public final ImageView imageView;
   public final ImageView secondImageView;
   public final LinearLayout linearLayout;
   public final TextView secondTextView;

   public ThemeDetailBinding(ConstraintLayout rootView, TextView textView, AspectRatioImageView aspectRatioImageView, ImageView imageView, ImageView secondImageView, LinearLayout linearLayout, TextView secondTextView) {
      this.rootView = rootView;
      this.textView = textView;
      this.aspectRatioImageView = aspectRatioImageView;
      this.imageView = imageView;
      this.secondImageView = secondImageView;
      this.linearLayout = linearLayout;
      this.secondTextView = secondTextView;
   }

   /**
    * Inflates without attaching to parent and checks seven children in a fixed order. The first
    * null result stops the chain and is the one reported. The root must be a ConstraintLayout, or
    * the cast throws.
    */
   public static ThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131493085, parent, false);
      // id of the view that is checked, reported if it is missing
      int id = 2131296490;
      // The CardView is only checked for presence; no field keeps it, yet its absence still fails
      // the whole binding.
      if ((CardView)g_2.w(2131296490, view) != null) {
         id = 2131296811;
         TextView textView = (TextView)g_2.w(2131296811, view);
         if (textView != null) {
            id = 2131296827;
            AspectRatioImageView aspectRatioImageView = (AspectRatioImageView)g_2.w(2131296827, view);
            if (aspectRatioImageView != null) {
               id = 2131296830;
               ImageView imageView = (ImageView)g_2.w(2131296830, view);
               if (imageView != null) {
                  id = 2131296834;
                  ImageView secondImageView = (ImageView)g_2.w(2131296834, view);
                  if (secondImageView != null) {
                     id = 2131296962;
                     LinearLayout linearLayout = (LinearLayout)g_2.w(2131296962, view);
                     if (linearLayout != null) {
                        // This text view uses the same id that ImageTextBinding requires.
                        id = 2131297569;
                        TextView secondTextView = (TextView)g_2.w(2131297569, view);
                        if (secondTextView != null) {
                           return new ThemeDetailBinding((ConstraintLayout)view, textView, aspectRatioImageView, imageView, secondImageView, linearLayout, secondTextView);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached on the first failed lookup; id names that view, and later views are never checked.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
