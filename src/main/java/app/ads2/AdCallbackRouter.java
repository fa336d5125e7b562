/*
 * Bundles five unrelated callbacks behind one Function1, picking the branch by kind and casting
 * first, second and third to the types that branch needs. The branches wire an ad visitor, run the
 * consent form, request consent and forward a GdprStatus, report debug details for ads that
 * resolved to an empty placeholder, and reapply a keyboard theme. Each branch returns Unit.
 * Results travel only through the callbacks and shared objects each branch touches.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.haki.ads.base.EmptyAd;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionPagerAdapter;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.util.List;

import ads.AdRequestBuilder;
import app.ads.ActionDispatcher;
import app.ads3.ConsentFormDismissHandler;
import app.ads3.GdprConsentManager;
import app.ads3.GdprStatus;
import app.ads3.SdkManager;
import app.ads4.DebugInterceptor;
import app.binding.DualRecyclerBinding;
import app.talralix.log.TimberTagDelegate;
import app.analytics.Analytics;
import app.analytics.EventLogger;
import app.analytics.LogListener;
import app.placement.AdPlacement;
import app.util.ContextUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import timber.log.Timber;

/**
 * Function1 that switches on kind: 0 wires a visitor group, 1 shows the consent form, 2 requests
 * consent, 3 reports debug info, 4 applies a theme. Any other value does nothing.
 * first, second and third hold the values captured for that kind.
 */
public final class AdCallbackRouter implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order is first, second, third, then kind; a mismatch between kind and the captured
     * types surfaces only as a ClassCastException inside invoke.
     */
    public AdCallbackRouter(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                AdSlot adSlot = (AdSlot) obj4;
                AdPool adPool = (AdPool) obj3;
                AdRequest2 adRequest2 = (AdRequest2) obj2;
                AdVisitorGroup adVisitorGroup = (AdVisitorGroup) obj;
                Intrinsics.checkNotNullParameter(adVisitorGroup, "$this$addVisitor");
                // Replaces any earlier onRequested callback on the group, so only the last wiring
                // of this kind takes effect.
                adVisitorGroup.onRequested = new AdVisitorAdapter(adRequest2, adVisitorGroup, adSlot, adPool);
                return unit;
            case 1:
                GdprConsentManager gdprConsentManager = (GdprConsentManager) obj4;
                Function1 function1 = (Function1) obj3;
                Activity activity = (Activity) obj2;
                FormError formError = (FormError) obj;
                // getClass() here serves only to throw NullPointerException when the manager is
                // null.
                gdprConsentManager.getClass();
                Timber.Tree consentLog = gdprConsentManager.getLog();
                // A form error short-circuits: the callback receives GdprStatus(false, error) and
                // no form is loaded.
                if (formError != null) {
                    consentLog.i("Hiện tại không thể hiển thị form");
                    function1.invoke(new GdprStatus(false, formError));
                } else {
                    consentLog.i("Chuẩn bị hiển thị form");
                    // initialized acts as a re-entry guard: a call made while the flag is set
                    // reports GdprStatus(false, null) instead of loading another form.
                    if (gdprConsentManager.initialized) {
                        consentLog.i("Form đang được hiển thị, không hiển thị lại");
                        function1.invoke(new GdprStatus(false, null));
                    } else {
                        // The flag is set before the asynchronous load, so a call arriving during
                        // the load is also turned away.
                        gdprConsentManager.initialized = true;
                        // Completion is handled by ConsentFormDismissHandler, which receives the
                        // same manager, callback and activity.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissHandler(gdprConsentManager, function1, activity));
                    }
                }
                return unit;
            case 2:
                SdkManager sdkManager = (SdkManager) obj4;
                Activity activity2 = (Activity) obj3;
                Function1 function12 = (Function1) obj2;
                GdprStatus gdprStatus = (GdprStatus) obj;
                Intrinsics.checkNotNullParameter(gdprStatus, "status");
                sdkManager.getLog().d("Consent requested");
                // The incoming status and the caller's callback go to the dispatcher together;
                // what finally reaches the callback is decided there.
                sdkManager.requestConsent(activity2, new ActionDispatcher(4, function12, gdprStatus));
                return unit;
            case 3:
                Context context = (Context) obj4;
                Function1 function13 = (Function1) obj3;
                DebugInterceptor debugInterceptor = (DebugInterceptor) obj2;
                AdSession adSession = (AdSession) obj;
                Intrinsics.checkNotNullParameter(adSession, "it");
                // A toast appears only when the session carries an analytics state and a context
                // was captured; its text is the state, a dash and the error, which prints as null
                // when absent.
                if (adSession.state != null && context != null) {
                    ContextUtils.showToast(context, adSession.state + " - " + adSession.error);
                }
                // The caller's callback runs before any debug checks, so it fires whether or not
                // debug mode is on; an exception it throws is not caught by the try below.
                function13.invoke(adSession);
                View view = adSession.view;
                HakiAd hakiAd = debugInterceptor.getAd();
                try {
                    AdRequestBuilder.INSTANCE.getClass();
                    // Outside debug mode the branch ends here; the failure Result built below is
                    // discarded.
                    if (!AdRequestBuilder.isDebugMode()) {
                        Timber.Forest.i("Debug mode is disabled");
                        ResultKt.createFailure(new Exception("Debug mode is disabled"));
                        return unit;
                    }
                    AdPlacement placement = debugInterceptor.getPlacement();
                    // Any EmptyAd with a view gets the placement's type, id and enabled value
                    // posted on it; the specific subtypes checked below may then post a second
                    // message.
                    if ((hakiAd instanceof EmptyAd) && view != null) {
                        debugInterceptor.postMessage(view, placement.type.getValue() + " - " + placement.placementId + " - " + placement.enabled.getValue());
                    }
                    // Each disabled subtype prefers a message on the view and falls back to a
                    // toast only when there is no view but there is a context.
                    if (hakiAd instanceof EmptyAd.LocalDisabled) {
                        if (view != null) {
                            debugInterceptor.postMessage(view, placement.type.getValue() + " - " + placement.placementId + " - HakiOS enable: false");
                        } else if (context != null) {
                            ContextUtils.showToast(context, "Dev đã tắt Ad!");
                        }
                    }
                    if (hakiAd instanceof EmptyAd.RemoteDisabled) {
                        if (view != null) {
                            debugInterceptor.postMessage(view, placement.type.getValue() + " - " + placement.placementId + " - Haki_ads_activate: false");
                        } else if (context != null) {
                            ContextUtils.showToast(context, "haki_ads_activate đang tắt phiên bản này");
                        }
                    }
                    if (hakiAd instanceof EmptyAd.PlacementDisabled) {
                        if (view != null) {
                            debugInterceptor.postMessage(view, placement.type.getValue() + " - " + placement.placementId + " - enable: false");
                        } else if (context != null) {
                            ContextUtils.showToast(context, "Placement disabled!");
                        }
                    }
                } catch (Throwable th) {
                    AdRequestBuilder.INSTANCE.getClass();
                    if (AdRequestBuilder.isDebugMode()) {
                        // Any failure in the debug reporting is swallowed here: it is toasted in
                        // debug mode, then logged.
                        Toast.makeText(Analytics.getContext(), th.getMessage(), 0).show();
                    }
                    // The same text goes to Crashlytics, to Timber at verbose level and, with the
                    // throwable, at error level; the Bundle stays empty but is still handed to
                    // every registered listener.
                    List arrayList = EventLogger.listeners;
                    String str = "runFaulty " + debugInterceptor;
                    Bundle bundle = new Bundle();
                    String formatMessage = EventLogger.formatMessage(bundle, str);
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(formatMessage);
                    Timber.Forest.v(formatMessage, new Object[0]);
                    Timber.Forest.e(th, str, new Object[0]);
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
                    for (Object listener : arrayList) {
                        ((LogListener) listener).onLogged(str, th, bundle);
                    }
                    // The failure Result is created and dropped, so the caller still gets Unit.
                    ResultKt.createFailure(th);
                }
                return unit;
            case 4:
                KeyboardModel keyboardModel = (KeyboardModel) obj4;
                ChooseThemeKeyboard chooseThemeKeyboard = (ChooseThemeKeyboard) obj3;
                DualRecyclerBinding dualRecyclerBinding = (DualRecyclerBinding) obj2;
                AdSession adSession2 = (AdSession) obj;
                int defaultIndex = ChooseThemeKeyboard.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(keyboardModel, "$it");
                Intrinsics.checkNotNullParameter(chooseThemeKeyboard, "this$0");
                Intrinsics.checkNotNullParameter(dualRecyclerBinding, "$this_apply");
                // The ad session is null-checked but otherwise unused; this branch only reapplies
                // the theme captured in first.
                Intrinsics.checkNotNullParameter(adSession2, "ad");
                MutableStateFlow keyboardState = KeyboardIMEV2.currentKeyboardModel;
                // The model is set before the IME refresh and reset calls below, which run only
                // when the screen has a parent IME.
                KeyboardIMEV2.setCurrentKeyboardModel(keyboardModel);
                var parentIME = chooseThemeKeyboard.getParentIME();
                if (parentIME != null) {
                    parentIME.refreshKeyboard();
                }
                var parentIME1 = chooseThemeKeyboard.getParentIME();
                if (parentIME1 != null) {
                    parentIME1.resetToMainKeyboard();
                }
                Runnable runnable = chooseThemeKeyboard::refresh;
                // refresh runs on the RecyclerView's UI thread at least 200 ms later, not inside
                // this call.
                dualRecyclerBinding.secondRecyclerView.postDelayed(runnable, 200L);
                return unit;
        }
        return unit;
    }
}
