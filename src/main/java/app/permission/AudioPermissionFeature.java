/*
 * Singleton feature for recording audio. It asks only for RECORD_AUDIO, reports itself as
 * required, and holds a descriptor built once from two resource ids.
 */
package app.permission;

import com.norletor.phonekeyboard.data.remote.ApiRequestLambda;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPermissionFeature extends PermissionFeature {
  public static final AudioPermissionFeature INSTANCE = new AudioPermissionFeature();
  public static String [] permissions;
  public static final boolean required;
  public static final ApiRequestLambda descriptor;

  static {
    String[] strArr = new String[1];
    strArr[0] = "android.permission.RECORD_AUDIO";
    permissions = strArr;
    required = true;
    // INSTANCE is declared and built above this block, so the descriptor receives a non-null
    // instance.
    descriptor = new ApiRequestLambda(INSTANCE,
        2131952066,
        2131952065);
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
    AudioPermissionFeature.permissions = permissions;
  }
}
