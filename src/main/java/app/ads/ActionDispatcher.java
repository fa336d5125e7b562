package app.ads;

import app.ads2.AdRequest2;
import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;
import app.ads2.HakiAd;

import app.ads3.AppOpenManager;
import app.ads3.GdprStatus;

import app.ads4.TrackingInterceptor;

import app.analytics.Analytics;


import app.analytics.EventLogger;

import app.analytics.LogListener;

import app.placement.AdPlacement;

import loader.AdLoader;

import ads.AdRequestBuilder;
import ads.DebugPageBuilder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.haki.ads.base.AdapterError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

// Single callback class that runs one of many captured actions, chosen by kind.
public final class ActionDispatcher implements Function1 {
   /**
    * Selects the action in invoke(); any value other than 0 to 5 does nothing.
    */
   public final int kind;
   /**
    * first and second are cast to kind-specific types only in invoke(), so a mismatched pair fails
    * with ClassCastException there, not at construction.
    */
   public final Object first;
   public final Object second;

   public ActionDispatcher(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            AdPlacement placement = (AdPlacement) first;
            NativeAd ad = (NativeAd) second;
            // A failure while destroying the native ad is caught and logged, so the callback still
            // returns Unit instead of throwing.
            try {
               ad.destroy();
            } catch (Throwable t) {
               if (AdRequestBuilder.isDebugMode()) {
                  // Debug builds also show the message as a toast; 0 is Toast.LENGTH_SHORT.
                  Toast.makeText(Analytics.getApplication(), t.getMessage(), 0).show();
               }

               String message = "runFaulty " + placement;
               Bundle bundle = new Bundle();
               String logLine = EventLogger.formatMessage(bundle, message);
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logLine);
               Timber.Forest forest = Timber.Forest;
               forest.v(logLine);
               forest.e(t, message);
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
               // Listeners get the same message and bundle already sent to Timber and O5.d_2.
               for (LogListener listener : EventLogger.listeners) {
                  listener.onLogged(message, t, bundle);
               }
            }

            return unit;
         }
         case 1: {
            AdSessionVisitor visitor = (AdSessionVisitor) first;
            AdSession session = (AdSession) second;
            visitor.onLoaded(session);
            return unit;
         }
         case 2: {
            MaxNativeAdLoader nativeAdLoader = (MaxNativeAdLoader) first;
            MaxAd ad = (MaxAd) second;
            nativeAdLoader.destroy(ad);
            return unit;
         }
         case 3: {
            HakiAd ad = (HakiAd) first;
            AppOpenManager manager = (AppOpenManager) second;
            Activity activity = manager.getActivity();
            // Throws NullPointerException when the manager has no current activity, before any
            // request is built.
            Objects.requireNonNull(activity);
            AdRequest2 request = new AdRequest2(null, 0L, null, null, 31);
            // The configurator adjusts the request, so it has to run before showAd receives it.
            manager.requestConfigurator.invoke(request);
            AdLoader.showAd(ad, activity, request, new DebugPageBuilder(7));
            return unit;
         }
         case 4: {
            Function1 callback = (Function1) first;
            GdprStatus status = (GdprStatus) second;
            // The callback receives a new GdprStatus with the same two fields, not the captured
            // instance.
            callback.invoke(new GdprStatus(status.canRequestAd, status.error));
            return unit;
         }
         case 5: {
            Function1 callback = (Function1) first;
            TrackingInterceptor interceptor = (TrackingInterceptor) second;
            AdSession session = (AdSession) value;
            // The wrapped callback runs first; the event wait and error tracking follow even when
            // the session failed.
            callback.invoke(session);
            // Fullscreen units always start the holder's 5 s wait before the placement event is
            // reported; other units only when the interceptor holds an empty ad.
            if (interceptor.getAd().type().isFullscreen() || interceptor.isEmptyAd()) {
               interceptor.getHolder().start(5000L);
            }

            // The error event and adapter log happen only for sessions carrying an error; a
            // successful session gets just the callback and the event wait.
            if (session.error != null) {
               interceptor.reportEvent("hk_ad_error");
               AdapterError error = session.error;
               Objects.requireNonNull(error);
               EventLogger.logAdapterError(error);
            }

            return unit;
         }
      }
      return unit;
   }
}
