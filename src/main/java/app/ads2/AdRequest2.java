/*
 * Describes one ad show request: the target view, a timeout, an optional fallback ad, extras and a
 * dialog option, plus fixed native options and a callback. The five-argument constructor takes a
 * bit mask in which each set bit replaces the matching argument with its default. The two shorter
 * constructors are shortcuts over it.
 */
package app.ads2;

import com.android.haki.ads.base.HakiAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Map;

import ads.DebugPageBuilder;
import app.crash.HakiConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdRequest2 {
    public final HakiAdView adView;
    public Function1 callback;
    public AdDialogOption dialog;
    public final Map extras;
    public HakiAd fallback;
    public final NativeAdOptions nativeOptions;
    public boolean ready;
    public long timeout;

    public AdRequest2(HakiAdView hakiAdView, long j, HakiAd hakiAd, AdDialogOption adDialogOption, int i) {
        // Mask bits: 1 clears the view, 2 loads the timeout from HakiConfig, 4 clears the fallback
        // and 16 selects UseDefaultOption; for example, 23 = 1 + 2 + 4 + 16 resets all four.
        if ((i & 1) != 0) {
            hakiAdView = null;
        }
        if ((i & 2) != 0) {
            j = HakiConfig.INSTANCE.getHaki_timeout();
        }
        if ((i & 4) != 0) {
            hakiAd = null;
        }
        Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        if ((i & 16) != 0) {
            adDialogOption = UseDefaultOption.INSTANCE;
        }
        // Without bit 16, a null dialog makes this check throw.
        Intrinsics.checkNotNullParameter(adDialogOption, "dialog");
        this.adView = hakiAdView;
        this.timeout = j;
        this.fallback = hakiAd;
        // extras is the empty map on every constructor path.
        this.extras = emptyMap;
        this.dialog = adDialogOption;
        // Native ads built with these options start their video muted.
        NativeAdOptions build = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).setAdChoicesPlacement(1).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        this.nativeOptions = build;
        this.callback = new DebugPageBuilder(1);
    }

    /** All defaults: no view, the configured timeout, no fallback, UseDefault. */
    public AdRequest2() {
        this(null, 0L, null, null, 22 | 1);
    }

    /** An inline request for the given view with the given timeout. */
    public AdRequest2(HakiAdView hakiAdView, long j) {
        // Mask 20 = 4 + 16: the view and timeout are kept, and fallback and dialog get their
        // defaults.
        this(hakiAdView, j, null, null, 20);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdRequest2)) {
            return false;
        }
        AdRequest2 adRequest2 = (AdRequest2) obj;
        // Equality and hashCode use only view, timeout, fallback, extras and dialog; callback,
        // ready and nativeOptions are ignored, so requests differing only there compare equal.
        return Intrinsics.areEqual(this.adView, adRequest2.adView) && this.timeout == adRequest2.timeout && Intrinsics.areEqual(this.fallback, adRequest2.fallback) && Intrinsics.areEqual(this.extras, adRequest2.extras) && Intrinsics.areEqual(this.dialog, adRequest2.dialog);
    }

    public final int hashCode() {
        HakiAdView hakiAdView = this.adView;
        int hashCode = hakiAdView == null ? 0 : hakiAdView.hashCode();
        int m = (hashCode * 31 + Long.hashCode(this.timeout)) * 31;
        HakiAd hakiAd = this.fallback;
        return this.dialog.hashCode() + ((this.extras.hashCode() + ((m + (hakiAd != null ? hakiAd.hashCode() : 0)) * 31)) * 31);
    }

    public final String toString() {
        return "AdRequest(adView=" + this.adView + ", timeout=" + this.timeout + ", fallback=" + this.fallback + ", extras=" + this.extras + ", dialog=" + this.dialog + ")";
    }
}
