/*
 * Wraps a single AppCompatTextView that is also the root returned by getRoot; the binding holds no
 * other views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
   public final AppCompatTextView textView;

   public TextOnlyBinding(AppCompatTextView textView) {
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.textView;
   }
}
