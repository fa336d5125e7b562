/*
 * Singleton feature for reading media. It chooses the permissions to ask for from the device's
 * Android API level once, when the class loads, and reports itself as required. Its descriptor is
 * built from two resource ids.
 */
package app.permission;

import android.os.Build;

import com.norletor.phonekeyboard.data.remote.ApiRequestLambda;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPermissionFeature extends PermissionFeature {
  public static final MediaPermissionFeature INSTANCE = new MediaPermissionFeature();
  public static String [] permissions;
  public static final boolean required;
  public static final ApiRequestLambda descriptor;

  static {
    // Media read permissions differ by Android API level.
    int min = (Build.VERSION.SDK_INT);
    // For example, SDK 34 or later asks for READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES,
    // SDK 33 asks for READ_MEDIA_IMAGES, SDK 30–32 asks for READ_EXTERNAL_STORAGE, SDK 29 adds
    // ACCESS_MEDIA_LOCATION, and SDK 28 or lower asks for READ_EXTERNAL_STORAGE alone.
    String[] requestedPermissions = min >= 34 ? new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"} : min >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : min >= 30 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : min >= 29 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.ACCESS_MEDIA_LOCATION"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    permissions = requestedPermissions;
    required = true;
    descriptor = new ApiRequestLambda(INSTANCE,
        2131952121,
        2131952120);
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
    Intrinsics.checkNotNullParameter(permissions, "<set-?>");
    // This replaces the API-level choice made at class load for every user of the feature; a null
    // array fails the check and throws.
    MediaPermissionFeature.permissions = permissions;
  }
}
