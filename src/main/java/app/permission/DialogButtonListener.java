package app.permission;

import android.content.DialogInterface;

import checks.Checks;
import functions.Callback;

/**
 * which is fixed at construction, and the clicked button argument is never consulted.
 */
public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
  public final int which;
  public final Callback onDenied;

  public DialogButtonListener(int which, Callback onDenied) {
    this.which = which;
    this.onDenied = onDenied;
  }

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    // Both cases dismiss the dialog first and then invoke onDenied. Only the checked label
    // differs.
    switch (which) {
      case 0:
        Checks.checkParameterNotNull(onDenied, "$onAllow");
        dialog.dismiss();
        onDenied.invoke();
        break;
      default:
        Checks.checkParameterNotNull(onDenied, "$onDenied");
        dialog.dismiss();
        onDenied.invoke();
        break;
    }
  }
}
