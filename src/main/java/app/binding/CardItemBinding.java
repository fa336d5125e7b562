package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import g1.a_2;

/**
 * b returns cardView; imageView and textView are held only as public fields for callers to reach
 * directly.
 */
public final class CardItemBinding implements a_2 {
   public final MaterialCardView cardView;
   public final AppCompatImageView imageView;
   public final TextView textView;

   public CardItemBinding(MaterialCardView cardView, AppCompatImageView imageView, TextView textView) {
      this.cardView = cardView;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   public final View b() {
      return (View)this.cardView;
   }
}
