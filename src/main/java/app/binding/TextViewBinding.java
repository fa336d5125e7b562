package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import g1.a_2;

/**
 * Holds one text view and nothing else; b returns that same text view.
 */
public final class TextViewBinding implements a_2 {
   public final AppCompatTextView textView;

   public TextViewBinding(AppCompatTextView textView) {
      this.textView = textView;
   }

   @Override
   public final View b() {
      return this.textView;
   }
}
