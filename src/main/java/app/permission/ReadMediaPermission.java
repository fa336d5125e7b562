package app.permission;

import checks.Checks;
import functions.Callback;

import com.norletor.phonekeyboard.presentation.textartdetail.TextArtSupplier;

/**
 * Pairs the caller's grant callback with a fixed denial callback and MediaPermissionFeature.
 */
public final class ReadMediaPermission extends PermissionRequest {
  public final Callback onGranted3;
  public final Callback onDenied3;

  public ReadMediaPermission(Callback onGranted) {
    // Built before super so that the base class and onDenied3 share one instance.
    TextArtSupplier textArtSupplier = new TextArtSupplier(12);
    super(onGranted, textArtSupplier, MediaPermissionFeature.INSTANCE);
    onGranted3 = onGranted;
    onDenied3 = textArtSupplier;
  }

  @Override
  public final Callback getOnDenied() {
    return onDenied3;
  }

  @Override
  public final Callback getOnGranted() {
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
    if (!Checks.areEqual(onGranted3, other.onGranted3)) {
      return false;
    }
    if (!Checks.areEqual(onDenied3, other.onDenied3)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A null callback throws here. hash = 31 * hash(onGranted) + hash(onDenied).
    int result = onGranted3.hashCode() * 31;
    return onDenied3.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "ReadMediaPermission(onGranted=" + onGranted3 + ", onDenied=" + onDenied3 + ")";
  }
}
