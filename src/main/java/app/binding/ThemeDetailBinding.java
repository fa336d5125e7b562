/*
 * Inflates a detail layout and verifies seven required children in a fixed order before building
 * the binding, and any missing child ends in an exception naming its resource. The id variable is
 * updated before each lookup, so the error points at the first child not found. One CardView child
 * is checked for presence but not kept, so it has no field.
 */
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ThemeDetailBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   /**
    * Holds a TextView, found under 2131296811; it is the first stored child, checked right after
    * the card.
    */
   public final TextView ivDownload;
   public final AspectRatioImageView thumbnailView;
   public final ImageView ivRewarded;
   public final ImageView ivSelected;
   public final LinearLayout llTitl;
   public final TextView tvTitle;

   public ThemeDetailBinding(ConstraintLayout rootView, TextView ivDownload, AspectRatioImageView thumbnailView, ImageView ivRewarded, ImageView ivSelected, LinearLayout llTitl, TextView tvTitle) {
      this.rootView = rootView;
      this.ivDownload = ivDownload;
      this.thumbnailView = thumbnailView;
      this.ivRewarded = ivRewarded;
      this.ivSelected = ivSelected;
      this.llTitl = llTitl;
      this.tvTitle = tvTitle;
   }

   public static ThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // With false, parent only lends layout parameters and the root is not attached, so adding it
      // to a container is the caller's job.
      View view = inflater.inflate(2131493085, parent, false);
      // id of the view that is checked, reported if it is missing
      int id = 2131296490;
      // The CardView result is only tested against null and then dropped. Without this check,
      // layouts lacking that card would still bind.
      if ((CardView)ViewBindings.findChildViewById(view, 2131296490) != null) {
         id = 2131296811;
         TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131296811);
         if (textView != null) {
            id = 2131296827;
            AspectRatioImageView aspectRatioImageView = (AspectRatioImageView)ViewBindings.findChildViewById(view, 2131296827);
            if (aspectRatioImageView != null) {
               id = 2131296830;
               ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131296830);
               if (imageView != null) {
                  id = 2131296834;
                  ImageView secondImageView = (ImageView)ViewBindings.findChildViewById(view, 2131296834);
                  if (secondImageView != null) {
                     id = 2131296962;
                     LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131296962);
                     if (linearLayout != null) {
                        id = 2131297569;
                        TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, 2131297569);
                        if (secondTextView != null) {
                           // Arguments follow the constructor order rather than the local names:
                           // textView becomes ivDownload and secondTextView becomes tvTitle. The
                           // root cast fails if the layout is not rooted in a ConstraintLayout.
                           return new ThemeDetailBinding((ConstraintLayout)view, textView, aspectRatioImageView, imageView, secondImageView, linearLayout, secondTextView);
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if every lookup up to the LinearLayout succeeds and that one returns null, id is
      // 2131296962 here and its name is reported.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
