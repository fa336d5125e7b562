/*
 * Bundles a MaterialCardView with the image and text views passed alongside it and stores each
 * without checks. getRoot returns the card, so the whole item is attached or measured through it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
   public final MaterialCardView cardView;
   public final AppCompatImageView imageView;
   public final TextView textView;

   public CardItemBinding(MaterialCardView cardView, AppCompatImageView imageView, TextView textView) {
      this.cardView = cardView;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.cardView;
   }
}
