/*
 * Holds a badge's display settings as public mutable fields and writes them into an Android Parcel
 * so they can be passed between components or saved and restored. The no-argument constructor
 * starts the badge fully opaque and visible, with three ints at -2. The int constructor leaves
 * every field at its Java default. writeToParcel fixes the order of the written values, and
 * CREATOR rebuilds instances from a parcel.
 */
package app.badge;

import app.creators.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {

  public Boolean autoVisible;
  /**
   * Parcelable requires a public static field with exactly this name to rebuild instances from a
   * parcel.
   */
  public static final Parcelable.Creator<app.badge.BadgeState> CREATOR = new ParcelCreator(1);
  public int alpha;
  public int badgeGravity;
  public Integer backgroundColor;
  public int badgeRadius;

  public Integer badgeTextColor;

  public Integer badgeTextAppearance;
  public Integer badgeWithTextHeight;
  public Integer badgeWithTextSize;
  public Integer borderColor;
  public Integer topMargin;
  public Integer horizontalOffset;
  public Integer horizontalInset;
  public Integer horizontalOffsetWithoutText;
  public Integer verticalOffset;
  public Integer verticalInset;
  public Integer verticalOffsetWithoutText;
  public Integer contentDescriptionQuantityRes;
  public CharSequence contentDescription;
  public CharSequence contentDescriptionNumberless;
  public int style;
  public Integer badgeWithTextWidth;
  public String text;
  public int number;
  public int maxCharacterCount;
  public int verticalOffsetWithText;
  public Boolean visible;
  public Locale numberLocale;
  public Integer rightMargin;
  public Integer leftMargin;

  /**
   * Alpha 255 is the top of the 0–255 range, so the badge starts fully opaque; number,
   * maxCharacterCount and verticalOffsetWithText start at -2 instead of 0.
   */
  public BadgeState() {
    alpha = 255;
    number = -2;
    maxCharacterCount = -2;
    verticalOffsetWithText = -2;
    visible = Boolean.TRUE;
  }

  // Leaves every field at its Java default instead of the values set above.
  public BadgeState(int ignored) {}

  @Override
  public final int describeContents() {
    // Zero means the written contents hold no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // A Parcel stores no field names, so the reader must take values back in exactly this order
    // and with the same types; inserting, dropping or moving a write shifts every later value.
    parcel.writeInt(style);
    // Nullable Integers go through writeSerializable so that an unset (null) value survives the
    // round trip, which writeInt cannot carry.
    parcel.writeSerializable(backgroundColor);
    parcel.writeSerializable(badgeTextColor);
    parcel.writeSerializable(borderColor);
    parcel.writeSerializable(badgeTextAppearance);
    parcel.writeSerializable(horizontalOffset);
    parcel.writeSerializable(verticalOffset);
    parcel.writeSerializable(contentDescriptionQuantityRes);
    parcel.writeInt(alpha);
    parcel.writeString(text);
    parcel.writeInt(number);
    parcel.writeInt(maxCharacterCount);
    parcel.writeInt(verticalOffsetWithText);
    CharSequence description = contentDescription;
    // The CharSequence is flattened to a plain String, so any styling spans are lost; a null
    // description stays null.
    parcel.writeString(description != null ? description.toString() : null);
    CharSequence numberlessDescription = contentDescriptionNumberless;
    parcel.writeString(numberlessDescription != null ? numberlessDescription.toString() : null);
    parcel.writeInt(badgeGravity);
    parcel.writeSerializable(horizontalInset);
    parcel.writeSerializable(verticalInset);
    parcel.writeSerializable(badgeWithTextWidth);
    parcel.writeSerializable(badgeWithTextHeight);
    parcel.writeSerializable(badgeWithTextSize);
    parcel.writeSerializable(leftMargin);
    parcel.writeSerializable(rightMargin);
    parcel.writeSerializable(topMargin);
    parcel.writeSerializable(horizontalOffsetWithoutText);
    parcel.writeSerializable(verticalOffsetWithoutText);
    parcel.writeSerializable(visible);
    // Locale is Serializable, so it is written the same way as the boxed values, and null is
    // allowed.
    parcel.writeSerializable(numberLocale);
    parcel.writeSerializable(autoVisible);
  }
}
