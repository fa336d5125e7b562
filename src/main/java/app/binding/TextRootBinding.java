package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * b returns rootView; textView is a public field for direct access.
 */
public final class TextRootBinding implements a_2 {
   public final ConstraintLayout rootView;
   public final TextView textView;

   public TextRootBinding(ConstraintLayout rootView, TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
