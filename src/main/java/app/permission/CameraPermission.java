package app.permission;

import checks.Checks;
import functions.Callback;

import com.norletor.phonekeyboard.presentation.customcamera.CameraFragmentSwitchThunk;
import com.norletor.phonekeyboard.presentation.textartdetail.TextArtSupplier;

/**
 * Pairs the caller's grant callback with a denial callback and a CameraPermissionFeature fixed by
 * this class.
 */
public final class CameraPermission extends PermissionRequest {
  public final Callback onGranted2;
  public final Callback onDenied2;

  public CameraPermission(CameraFragmentSwitchThunk onGranted) {
    // Built before super so that the base class and onDenied2 hold the same instance.
    TextArtSupplier textArtSupplier = new TextArtSupplier(10);
    super(onGranted, textArtSupplier, CameraPermissionFeature.INSTANCE);
    onGranted2 = onGranted;
    onDenied2 = textArtSupplier;
  }

  @Override
  public final Callback getOnDenied() {
    return onDenied2;
  }

  @Override
  public final Callback getOnGranted() {
    return onGranted2;
  }

  /**
   * Equality covers the two callbacks only, because the feature is the same for every instance.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CameraPermission)) {
      return false;
    }
    CameraPermission other = (CameraPermission) o;
    if (!Checks.areEqual(onGranted2, other.onGranted2)) {
      return false;
    }
    if (!Checks.areEqual(onDenied2, other.onDenied2)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Dereferences both callbacks, so a null onGranted throws here. hash = 31 * hash(onGranted) +
    // hash(onDenied).
    int result = onGranted2.hashCode() * 31;
    return onDenied2.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "CameraPermission(onGranted=" + onGranted2 + ", onDenied=" + onDenied2 + ")";
  }
}
