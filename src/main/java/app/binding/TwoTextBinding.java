/*
 * Holds two AppCompatTextView references and treats titleView as the root. textView is therefore
 * not what getRoot returns and must be reached through its field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
   public final AppCompatTextView titleView;
   public final AppCompatTextView textView;

   public TwoTextBinding(AppCompatTextView titleView, AppCompatTextView textView) {
      this.titleView = titleView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.titleView;
   }
}
