/*
 * Permission request that ties caller callbacks to the camera feature, with the public constructor
 * supplying a do-nothing denial callback. The callbacks are stored both in the base class and in
 * this class's own fields. The getters, equals, hashCode and toString all use this class's copies,
 * so two requests built with the same callback objects are equal.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class CameraPermission extends PermissionRequest {
  public final Function0<Unit> onGranted2;
  public final Function0<Unit> onDenied2;

  public CameraPermission(Function0<Unit> onGranted) {
    // Denial becomes a no-op that returns Unit.INSTANCE, so only onGranted needs to be passed in.
    this(onGranted, () -> Unit.INSTANCE);
  }

  private CameraPermission(Function0<Unit> onGranted, Function0<Unit> onDenied) {
    super(onGranted, onDenied, CameraPermissionFeature.INSTANCE);
    onGranted2 = onGranted;
    onDenied2 = onDenied;
  }

  @Override
  public final Function0<Unit> getOnDenied() {
    return onDenied2;
  }

  @Override
  public final Function0<Unit> getOnGranted() {
    return onGranted2;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CameraPermission)) {
      return false;
    }
    CameraPermission other = (CameraPermission) o;
    if (!Intrinsics.areEqual(onGranted2, other.onGranted2)) {
      return false;
    }
    if (!Intrinsics.areEqual(onDenied2, other.onDenied2)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computes 31 × hash of onGranted plus the hash of onDenied, from the same two fields equals
    // compares, so equal requests hash alike.
    int result = onGranted2.hashCode() * 31;
    return onDenied2.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "CameraPermission(onGranted=" + onGranted2 + ", onDenied=" + onDenied2 + ")";
  }
}
