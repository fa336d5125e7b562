/*
 * Runs as a coroutine body that looks for test ads in what is on screen for a loaded ad session.
 * It takes the current activity from PluginManager's activity reference and keeps it only if it is
 * still alive and is a Google Mobile Ads or AppLovin full-screen activity. GuardInterceptor then
 * checks that activity's root view, followed by the session's own view. Each run raises the shared
 * counter on GuardInterceptor's companion by one, and TestAdDetectorLambda reads that counter to
 * decide whether to schedule more checks.
 */
package app.ads4;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.gms.ads.AdActivity;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ads.AdRequestBuilder;

import app.ads2.AdSession;

import app.callbacks.PluginManager;
import app.remoteconfig.ConfigProperty;

import app.util.ContextUtils;

import kotlin.Unit;

public final class AdActivityCheckSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Makes a fresh copy bound to the given continuation and runs its body at once with Unit.
        // The body never suspends, so Unit is returned directly.
        AdActivityCheckSuspendLambda lambda = (AdActivityCheckSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the carried exception if the resumed value is a failure, before any view is
        // read.
        ResultKt.throwOnFailure(result);
        Activity activity = PluginManager.activityRef.target.get();
        Activity adActivity = null;
        // A finishing or destroyed activity counts as absent, so only the session view gets
        // checked.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = null;
        }
        // Only full-screen ad activities are scanned besides the session's own view.
        if (activity != null && (activity instanceof AdActivity || activity instanceof AppLovinFullscreenActivity)) {
            adActivity = activity;
        }
        GuardInterceptor guardInterceptor = this.interceptor;
        guardInterceptor.getClass();
        if (adActivity != null && ContextUtils.isValidActivity(adActivity)) {
            guardInterceptor.checkTestAd(adActivity.getWindow().getDecorView().getRootView());
        }
        guardInterceptor.checkTestAd(this.session.view);
        // The counter rises on every run, whether or not either check found anything, because
        // nothing here reads what checkTestAd produced.
        long count = GuardInterceptor.Companion.getTestAdDetectedCount() + 1L;
        GuardInterceptor.Companion.setTestAdDetectedCount(count);
        return kotlin.Unit.INSTANCE;
    }
}
