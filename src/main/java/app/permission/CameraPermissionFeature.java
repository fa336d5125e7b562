/*
 * Singleton feature for the camera. It asks only for the CAMERA permission, reports itself as
 * required, and holds a descriptor built once from two resource ids.
 */
package app.permission;

import com.norletor.phonekeyboard.data.remote.ApiRequestLambda;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionFeature extends PermissionFeature {
  public static final CameraPermissionFeature INSTANCE = new CameraPermissionFeature();
  public static String [] permissions;
  public static final boolean required;
  public static final ApiRequestLambda descriptor;

  static {
    String[] strArr = new String[1];
    strArr[0] = "android.permission.CAMERA";
    permissions = strArr;
    required = true;
    // INSTANCE is declared and built above this block, so the descriptor receives a non-null
    // instance.
    descriptor = new ApiRequestLambda(INSTANCE,
        2131951724,
        2131951723);
  }

  @Override
  public final ApiRequestLambda getDescriptor() {
    return descriptor;
  }

  @Override
  public final String[] getPermissions() {
    return permissions;
  }

  @Override
  public final boolean isRequired() {
    return required;
  }

  @Override
  public final void setPermissions(String[] permissions) {
    // The array is static and shared, so this replaces what every user of the feature requests; a
    // null array fails the check and throws.
    Intrinsics.checkNotNullParameter(permissions, "<set-?>");
    CameraPermissionFeature.permissions = permissions;
  }
}
