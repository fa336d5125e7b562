package app.permission;

import functions.Callback;

/**
 * Keeps both callbacks and the feature. Subclasses also keep their own callback fields, which the
 * getters return.
 */
public abstract class PermissionRequest {

  public final Callback onGranted;
  public final Callback onDenied;
  public final PermissionFeature handler;

  public PermissionRequest(Callback onGranted, Callback onDenied, PermissionFeature handler) {
    this.onGranted = onGranted;
    this.onDenied = onDenied;
    this.handler = handler;
  }

  public abstract Callback getOnDenied();

  public abstract Callback getOnGranted();
}
