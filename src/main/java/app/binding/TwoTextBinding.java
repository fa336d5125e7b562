package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import g1.a_2;

/**
 * b returns titleView rather than textView, so titleView is the view this binding hands out.
 */
public final class TwoTextBinding implements a_2 {
   public final AppCompatTextView titleView;
   public final AppCompatTextView textView;

   public TwoTextBinding(AppCompatTextView titleView, AppCompatTextView textView) {
      this.titleView = titleView;
      this.textView = textView;
   }

   @Override
   public final View b() {
      return this.titleView;
   }
}
