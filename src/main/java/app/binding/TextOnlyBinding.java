package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import g1.a_2;

/**
 * Holds one text view, and b returns that same text view.
 */
public final class TextOnlyBinding implements a_2 {
   public final AppCompatTextView textView;

   public TextOnlyBinding(AppCompatTextView textView) {
      this.textView = textView;
   }

   @Override
   public final View b() {
      return this.textView;
   }
}
