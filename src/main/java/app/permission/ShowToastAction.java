package app.permission;

import android.content.Context;
import android.widget.Toast;

import checks.Checks;
import functions.Callback;
import values.NoResult;

/**
 * Shows messageRes as a short toast (0 is Toast.LENGTH_SHORT) and then returns NoResult.INSTANCE.
 */
public final class ShowToastAction implements Callback {
  public final Context context;
  public final int messageRes;

  public ShowToastAction(Context context, int messageRes) {
    this.context = context;
    this.messageRes = messageRes;
  }

  @Override
  public final Object invoke() {
    Context it = this.context;
    Checks.checkParameterNotNull(it, "$it");
    Toast.makeText(it, it.getString(this.messageRes), 0).show();
    return NoResult.INSTANCE;
  }
}
