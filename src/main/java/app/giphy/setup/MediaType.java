/*
 * Lists media kinds as a Parcelable enum. writeToParcel stores only the constant's name, so
 * renaming a constant changes what gets written.
 */
package app.giphy.setup;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum MediaType implements Parcelable {
   clips,
   gif,
   sticker,
   text,
   emoji,
   recents;

   public static final Parcelable.Creator<MediaType> CREATOR = new android.support.v4.media.a_2(26);

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // A null parcel throws before anything is written.
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.name());
   }
}
