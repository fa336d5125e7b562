/*
 * Holds the mutable state of one ad show: the ad, its request, view, outcome flags, error, revenue
 * and the visitor notified of events.
 */
package app.ads2;

import android.view.View;

import com.android.haki.ads.base.AdapterError;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdSession {
    public AdapterError error;
    public final HakiAd hakiAd;
    public boolean isLoaded;
    public boolean isShown;
    public boolean isDestroyed;
    public AdSessionVisitor listener;
    public AdRequest2 request;
    public Object result;
    public AdRevenue revenue;
    public AdAnalytics state;
    public View view;
    public Object payload;
    public final LinkedHashMap extras = new LinkedHashMap();

    public AdSession(HakiAd hakiAd) {
        Intrinsics.checkNotNullParameter(hakiAd, "hakiAd");
        this.hakiAd = hakiAd;
    }

    /**
     * Only this constructor sets listener; with the one-argument form it stays null until
     * assigned.
     */
    public AdSession(HakiAd hakiAd, AdSessionVisitor adSessionVisitor) {
        this(hakiAd);
        Intrinsics.checkNotNullParameter(adSessionVisitor, "rootListener");
        this.listener = adSessionVisitor;
    }
}
