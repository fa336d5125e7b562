/*
 * Function1 whose mode picks one of three jobs around a fullscreen ad session. Mode 0 fills an
 * AdVisitorGroup with a DebugPageBuilder for shown events, a mode 1 instance for failures and a
 * mode 2 instance for closes. Modes 1 and 2 schedule the caller's callback with the session
 * through ScopesKt.runOnLifecycle on the stored activity.
 */
package app.ads2;

import android.app.Activity;

import ads.DebugPageBuilder;
import app.core.ScopesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionActionFunction implements Function1 {
    public final int mode;
    public final Activity activity;
    public final Function1 callback;
    public final AdSession session;

    /**
     * Always builds the mode 2 close handler; other modes need the four-argument constructor.
     */
    public SessionActionFunction(AdSession adSession, Activity activity, Function1 function1) {
        this.mode = 2;
        this.session = adSession;
        this.activity = activity;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Activity activity = this.activity;
        Function1 function1 = this.callback;
        AdSession session = this.session;
        switch (i) {
            case 0:
                AdVisitorGroup group = (AdVisitorGroup) obj;
                Intrinsics.checkNotNullParameter(group, "$this$addVisitor");
                group.onShown = new DebugPageBuilder(5);
                group.onFailed = new SessionActionFunction(activity, function1, session, 1);
                group.onClosed = new SessionActionFunction(session, activity, function1);
                return unit;
            case 1:
                // The failure path neither checks FullscreenAd.showGuard nor sets isShown.
                Intrinsics.checkNotNullParameter((AdSession) obj, "it");
                ScopesKt.runOnLifecycle(activity, new CallbackAction(function1, session, 0));
                return unit;
            default:
                Intrinsics.checkNotNullParameter((AdSession) obj, "it");
                // The guard check and isShown come before scheduling, so the callback sees the
                // session marked shown.
                FullscreenAd.showGuard.check();
                session.isShown = true;
                ScopesKt.runOnLifecycle(activity, new CallbackAction(function1, session, 1));
                return unit;
        }
    }

    public SessionActionFunction(Activity activity, Function1 function1, AdSession adSession, int i) {
        this.mode = i;
        this.activity = activity;
        this.callback = function1;
        this.session = adSession;
    }
}
