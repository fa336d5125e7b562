package app.permission;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Keeps both callbacks and the feature. Subclasses also keep their own callback fields, which the
 * getters return.
 */
public abstract class PermissionRequest {

  public final Function0<Unit> onGranted;
  public final Function0<Unit> onDenied;
  public final PermissionFeature handler;

  public PermissionRequest(Function0<Unit> onGranted, Function0<Unit> onDenied, PermissionFeature handler) {
    this.onGranted = onGranted;
    this.onDenied = onDenied;
    this.handler = handler;
  }

  public abstract Function0<Unit> getOnDenied();

  public abstract Function0<Unit> getOnGranted();

  /**
   * Runs when every permission of the feature is granted.
   */
  public void onReady(Activity activity) {
    getOnGranted().invoke();
  }

  /**
   * Runs when the user refused a permission: a required feature explains itself in its dialog
   * (which can open the app's settings) before the denial callback runs.
   */
  public void onDestroy(Activity activity) {
    if (handler.isRequired()) {
      handler.getDescriptor().invoke(activity);
    }
    getOnDenied().invoke();
  }
}
