/*
 * Value object that reports whether ads may be requested, plus the consent FormError if there is
 * one; equality and hashing cover both fields.
 */
package app.ads3;

import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class GdprStatus {
    public final boolean canRequestAd;
    public final FormError error;

    public GdprStatus(boolean canRequestAd, FormError error) {
        this.canRequestAd = canRequestAd;
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GdprStatus)) return false;
        GdprStatus that = (GdprStatus) other;
        if (this.canRequestAd != that.canRequestAd) return false;
        // Errors are compared with equals, and two null errors count as equal.
        return Intrinsics.areEqual(this.error, that.error);
    }

    @Override
    public int hashCode() {
        // Combines the flag hash with the error hash and uses 0 for a null error; for example,
        // (true, null) gives 1231 * 31 + 0 = 38161.
        int result = Boolean.hashCode(this.canRequestAd);
        FormError formError = this.error;
        return result * 31 + (formError == null ? 0 : formError.hashCode());
    }

    @Override
    public String toString() {
        // The printed name is GDPRStatus, which differs from the class name's casing.
        return "GDPRStatus(canRequestAd=" + this.canRequestAd + ", error=" + this.error + ")";
    }
}
