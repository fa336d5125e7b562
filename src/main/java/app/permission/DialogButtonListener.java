/*
 * Dialog click listener that closes the dialog and then runs the callback it was given. Both
 * switch branches behave the same except for the label in the null-check message. The clicked
 * button argument is never read.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
  public final int which;
  public final Function0<Unit> onDenied;

  public DialogButtonListener(int which, Function0<Unit> onDenied) {
    this.which = which;
    this.onDenied = onDenied;
  }

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    switch (which) {
      case 0:
        Intrinsics.checkNotNullParameter(onDenied, "$onAllow");
        // The dismiss call comes before the callback, so the dialog is already closing while the
        // callback does its work.
        dialog.dismiss();
        onDenied.invoke();
        break;
      default:
        Intrinsics.checkNotNullParameter(onDenied, "$onDenied");
        dialog.dismiss();
        onDenied.invoke();
        break;
    }
  }
}
