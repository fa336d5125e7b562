/*
 * Wraps a context and a string resource id into a no-argument callback that shows the message when
 * invoked.
 */
package app.permission;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows messageRes as a short toast (0 is Toast.LENGTH_SHORT) and then returns Unit.INSTANCE.
 */
public final class ShowToastAction implements Function0<Unit> {
  public final Context context;
  public final int messageRes;

  public ShowToastAction(Context context, int messageRes) {
    this.context = context;
    this.messageRes = messageRes;
  }

  @Override
  public final Unit invoke() {
    Context it = this.context;
    // A null context fails this check and throws before any toast is built.
    Intrinsics.checkNotNullParameter(it, "$it");
    // getString resolves the id at call time, so it follows the current configuration, and an
    // unknown id throws Resources.NotFoundException; Toast needs a thread with a Looper, normally
    // the main thread.
    Toast.makeText(it, it.getString(this.messageRes), 0).show();
    return Unit.INSTANCE;
  }
}
