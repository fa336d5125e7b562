/*
 * Holds one AppCompatTextView that getRoot returns directly, so the text view is the whole bound
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
   public final AppCompatTextView textView;

   public TextViewBinding(AppCompatTextView textView) {
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.textView;
   }
}
