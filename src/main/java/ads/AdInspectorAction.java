/*
 * Runs a one-shot debug action with no arguments. The kind chosen at construction picks which ad
 * SDK debug screen opens for the given Context, and invoke always returns Unit to satisfy
 * Function0.
 */
package ads;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/* Kind 1 opens the AdMob ad inspector, any other kind the AppLovin mediation debugger. */
public final class AdInspectorAction implements Function0 {
    public final int kind;
    public final Context context;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 1:
                // Only a non-null error from the inspector callback is logged, as a warning under
                // the AdInspector tag; a successful close logs nothing.
                MobileAds.openAdInspector(context, error -> {
                    if (error != null) Timber.tag("AdInspector").w(error.getMessage());
                });
                return unit;
            default:
                AppLovinSdk.getInstance(context).showMediationDebugger();
                return unit;
        }
    }

    public AdInspectorAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
