/*
 * Contract for a loadable ad: its network, unit id and type, plus load and a show2 that takes a
 * request, a visitor and a session callback.
 */
package app.ads2;

import android.content.Context;

import com.android.haki.ads.base.AdType;
import com.android.haki.ads.base.Network;

import kotlin.jvm.functions.Function1;

public interface HakiAd {
    Network getNetwork();

    String getUnitId();

    void load();

    void show2(Context context, AdRequest2 adRequest2, AdSessionVisitor adSessionVisitor, Function1<? super AdSession, kotlin.Unit> function1);

    AdType type();
}
