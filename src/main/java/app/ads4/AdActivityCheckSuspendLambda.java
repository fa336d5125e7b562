package app.ads4;

import V9.E_2;

import android.app.Activity;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.gms.ads.AdActivity;

import java.lang.ref.WeakReference;

import kotlin.coroutines.Continuation;

import ads.AdRequestBuilder;

import app.ads2.AdSession;

import app.callbacks.PluginManager;

import app.interop.ResultHandler;

import app.remoteconfig.ConfigProperty;

import app.util.ContextUtils;

import y9.w_2;

public final class AdActivityCheckSuspendLambda extends E9.i_2 implements L9.p_2 {
    public final GuardInterceptor interceptor;
    public final AdSession session;

    public AdActivityCheckSuspendLambda(GuardInterceptor interceptor, AdSession session, Continuation continuation) {
        super(2, continuation);
        this.interceptor = interceptor;
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdActivityCheckSuspendLambda(this.interceptor, this.session, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AdActivityCheckSuspendLambda lambda = (AdActivityCheckSuspendLambda) create((E_2) scope, (Continuation) continuation);
        w_2 unit = w_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.g_2.M(result);
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        ResultHandler activityRef = PluginManager.activityRef;
        R9.o_2 property = PluginManager.delegatedProperties[1];
        activityRef.getClass();
        v5.b_2.h(property, "property");
        // The current activity is held weakly. A collected, finishing or destroyed activity counts
        // as none.
        Activity activity = (Activity) ((WeakReference) activityRef.reference).get();
        Activity adActivity = null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = null;
        }
        // Only full-screen ad activities are scanned besides the session's own view.
        if (activity != null && (activity instanceof AdActivity || activity instanceof AppLovinFullscreenActivity)) {
            adActivity = activity;
        }
        GuardInterceptor guardInterceptor = this.interceptor;
        guardInterceptor.getClass();
        // When a full-screen ad activity is showing, its whole window is scanned as well as the
        // session view.
        if (adActivity != null && ContextUtils.isValidActivity(adActivity)) {
            guardInterceptor.checkTestAd(adActivity.getWindow().getDecorView().getRootView());
        }
        // The session's own view is always checked, even when no ad activity was found.
        guardInterceptor.checkTestAd(this.session.view);
        TestAdState testAdState = GuardInterceptor.testAdState;
        testAdState.getClass();
        ConfigProperty counter = GuardInterceptor.testAdDetectedCounter;
        R9.o_2[] properties = TestAdState.delegatedProperties;
        // Incremented after every run, not only when a test ad is found; TestAdDetectorLambda uses
        // this count to switch the detector off.
        long count = ((Number) counter.getValue(testAdState, properties[0])).longValue() + 1L;
        counter.setValue(testAdState, count, properties[0]);
        return w_2.a;
    }
}
