/*
 * Revenue value reported by Google Mobile Ads for one ad, wrapping the AdValue and delegating
 * equality, hash and text to it.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;

import kotlin.jvm.internal.Intrinsics;

public final class AdmobRevenue extends AdRevenue {
    public final AdValue adValue;

    public AdmobRevenue(AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        this.adValue = adValue;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdmobRevenue)) {
            return false;
        }
        AdmobRevenue admobRevenue = (AdmobRevenue) obj;
        // Two instances are equal only when their AdValues are equal under AdValue.equals, and the
        // hash follows the same value.
        return Intrinsics.areEqual(this.adValue, admobRevenue.adValue);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.adValue.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AdmobRevenue(adValue=" + this.adValue + ")";
    }
}
