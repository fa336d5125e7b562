/*
 * Revenue value reported by AppLovin MAX for one ad, wrapping the MaxAd and delegating equality,
 * hash and text to it.
 */
package app.ads2;

import com.applovin.mediation.MaxAd;

import kotlin.jvm.internal.Intrinsics;

public final class ApplovinRevenue extends AdRevenue {
    public final MaxAd maxAd;

    public ApplovinRevenue(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
        this.maxAd = maxAd;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplovinRevenue)) {
            return false;
        }
        ApplovinRevenue applovinRevenue = (ApplovinRevenue) obj;
        // Two instances are equal only when their MaxAds are equal under MaxAd.equals, and the
        // hash follows the same object.
        return Intrinsics.areEqual(this.maxAd, applovinRevenue.maxAd);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.maxAd.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ApplovinRevenue(maxAd=" + this.maxAd + ")";
    }
}
