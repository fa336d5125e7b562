/*
 * Permission request that ties caller callbacks to the media-reading feature, with the public
 * constructor supplying a do-nothing denial callback. The callbacks are stored both in the base
 * class and in this class's own fields. The getters, equals, hashCode and toString all use this
 * class's copies, so two requests built with the same callback objects are equal.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ReadMediaPermission extends PermissionRequest {
  public final Function0<Unit> onGranted3;
  public final Function0<Unit> onDenied3;

  public ReadMediaPermission(Function0<Unit> onGranted) {
    // Denial becomes a no-op that returns Unit.INSTANCE, so only onGranted needs to be passed in.
    this(onGranted, () -> Unit.INSTANCE);
  }

  private ReadMediaPermission(Function0<Unit> onGranted, Function0<Unit> onDenied) {
    super(onGranted, onDenied, MediaPermissionFeature.INSTANCE);
    onGranted3 = onGranted;
    onDenied3 = onDenied;
  }

  @Override
  public final Function0<Unit> getOnDenied() {
    return onDenied3;
  }

  @Override
  public final Function0<Unit> getOnGranted() {
    return onGranted3;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ReadMediaPermission)) {
      return false;
    }
    ReadMediaPermission other = (ReadMediaPermission) o;
    if (!Intrinsics.areEqual(onGranted3, other.onGranted3)) {
      return false;
    }
    if (!Intrinsics.areEqual(onDenied3, other.onDenied3)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computes 31 × hash of onGranted plus the hash of onDenied, from the same two fields equals
    // compares, so equal requests hash alike.
    int result = onGranted3.hashCode() * 31;
    return onDenied3.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "ReadMediaPermission(onGranted=" + onGranted3 + ", onDenied=" + onDenied3 + ")";
  }
}
