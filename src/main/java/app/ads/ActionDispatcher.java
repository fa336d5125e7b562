/*
 * Implements a Kotlin Function1 whose behaviour is picked by an integer kind, with two captured
 * objects whose types depend on that kind. invoke casts first and second to the types that kind
 * expects, and for kinds 5 and 9 also casts its own argument. It then runs one action: destroying
 * a native ad with failure logging, forwarding a loaded session, releasing a MAX ad, showing an
 * app-open ad, relaying a consent status, tracking a session result, adding a placement parameter,
 * or applying a special font. Each branch returns Unit.INSTANCE, so callers get no result.
 */
package app.ads;

import app.ads2.AdCallbackRouter;
import app.ads2.AdRequest2;
import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;
import app.ads2.HakiAd;

import app.ads3.AppOpenManager;
import app.ads3.GdprStatus;

import app.ads4.TrackingInterceptor;

import app.binding.DualRecyclerBinding;

import app.analytics.Analytics;

import app.analytics.EventLogger;
import app.analytics.LogListener;

import app.placement.AdPlacement;
import app.placement.AdPlacementBuilder;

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
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.data.remote._ApiImpl;
import com.norletor.phonekeyboard.data.search.SearchColor;
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextKeyboard;
import com.norletor.phonekeyboard.keyboard.specialfont.SpecialFontKeyboard;
import com.norletor.phonekeyboard.presentation.custom.SimpleButtonType;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationEffectsFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationFontFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationLensFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationSoundsFragment;
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedCategoryModel;
import com.norletor.phonekeyboard.presentation.customcamera.custom.CameraFragment;
import com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageFragment;
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundAdapter;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundModel;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment;
import com.norletor.phonekeyboard.presentation.homefont.SpecialFontModel;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2Fragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment;
import com.norletor.phonekeyboard.presentation.homekaomoji.HomeKaomojiFragment;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

// Single callback class that runs one of many captured actions, chosen by kind.
public final class ActionDispatcher implements Function1 {
   /**
    * Selects the action in invoke(); any value other than 0 to 5, 9 and 10 does nothing.
    */
   public final int kind;
   /**
    * The types these must have depend on kind. invoke casts them unchecked, so an instance built
    * with the wrong objects for its kind fails with ClassCastException only when it is invoked.
    */
   public final Object first;
   public final Object second;

   public ActionDispatcher(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Kinds 5 and 9 cast the argument to AdSession and AdPlacementBuilder respectively. Every other
    * kind ignores it.
    */
   @Override
   public Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            AdPlacement placement = (AdPlacement) first;
            NativeAd ad = (NativeAd) second;
            // A Throwable from destroy is logged and not rethrown, so this branch still returns
            // Unit to the caller.
            try {
               ad.destroy();
            } catch (Throwable t) {
               // When AdRequestBuilder reports debug mode, the throwable's message is also shown
               // as a short toast on the application context.
               if (AdRequestBuilder.isDebugMode()) {
                  Toast.makeText(Analytics.getApplication(), t.getMessage(), 0).show();
               }

               // The message is "runFaulty " followed by the placement's string form. The Bundle
               // passed to formatMessage is the same one later handed to every registered
               // listener.
               String message = "runFaulty " + placement;
               Bundle bundle = new Bundle();
               String logLine = EventLogger.formatMessage(bundle, message);
               // The formatted line goes to the Crashlytics log and to Timber at verbose level.
               // The raw message and throwable are logged as an error and recorded in Crashlytics
               // as a non-fatal exception.
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logLine);
               Timber.Forest forest = Timber.Forest;
               forest.v(logLine);
               forest.e(t, message);
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
               for (LogListener listener : EventLogger.listeners) {
                  listener.onLogged(message, t, bundle);
               }
            }

            return unit;
         }
         case 1: {
            AdSessionVisitor visitor = (AdSessionVisitor) first;
            AdSession session = (AdSession) second;
            // Hands the captured session to the visitor's onLoaded callback. The session's state
            // and error are not inspected here.
            visitor.onLoaded(session);
            return unit;
         }
         case 2: {
            MaxNativeAdLoader nativeAdLoader = (MaxNativeAdLoader) first;
            MaxAd ad = (MaxAd) second;
            // Releases the captured MaxAd through the captured native loader.
            nativeAdLoader.destroy(ad);
            return unit;
         }
         case 3: {
            HakiAd ad = (HakiAd) first;
            AppOpenManager manager = (AppOpenManager) second;
            // The manager must currently hold an activity. If it does not, requireNonNull throws
            // NullPointerException before any request is built or any ad is shown.
            Activity activity = manager.getActivity();
            Objects.requireNonNull(activity);
            // A fresh request is passed to the manager's configurator, which can fill it in before
            // showAd receives it.
            AdRequest2 request = new AdRequest2(null, 0L, null, null, 31);
            manager.requestConfigurator.invoke(request);
            AdLoader.showAd(ad, activity, request, new DebugPageBuilder(7));
            return unit;
         }
         case 4: {
            Function1 callback = (Function1) first;
            GdprStatus status = (GdprStatus) second;
            // The callback receives a new GdprStatus that copies canRequestAd and error, not the
            // captured instance itself.
            callback.invoke(new GdprStatus(status.canRequestAd, status.error));
            return unit;
         }
         case 5: {
            Function1 callback = (Function1) first;
            TrackingInterceptor interceptor = (TrackingInterceptor) second;
            // For this kind the argument must be the finished AdSession. The captured callback
            // sees it before the interceptor does anything.
            AdSession session = (AdSession) value;
            callback.invoke(session);
            // The holder is started with 5000 for fullscreen ad types and for empty ads, whether
            // or not the session failed.
            if (interceptor.getAd().type().isFullscreen() || interceptor.isEmptyAd()) {
               interceptor.getHolder().start(5000L);
            }

            // A session that carries an error is reported twice: once as the "hk_ad_error" event
            // on the interceptor and once through EventLogger.logAdapterError.
            if (session.error != null) {
               interceptor.reportEvent("hk_ad_error");
               AdapterError error = session.error;
               Objects.requireNonNull(error);
               EventLogger.logAdapterError(error);
            }

            return unit;
         }
         case 9: {
            ImageTextKeyboard keyboard = (ImageTextKeyboard) first;
            ImageTextCategories category = (ImageTextCategories) second;
            AdPlacementBuilder placement = (AdPlacementBuilder) value;
            // The parameter key depends on the keyboard's kaomoji flag, and a null title becomes
            // an empty string. For example, a kaomoji keyboard with a null title adds kaomojiName
            // = "" to the builder.
            String key = keyboard.kaomoji ? "kaomojiName" : "textArtName";
            String textTitle = category.getTextTitle();
            placement.param(key, textTitle == null ? "" : textTitle);
            return unit;
         }
         case 10: {
            SpecialFontKeyboard keyboard = (SpecialFontKeyboard) first;
            SpecialFont font = (SpecialFont) second;
            // A font that has not been applied opens the font page through the keyboard's own
            // service. An applied font is stored as current in Preferences, and the list is
            // refreshed on the shared KeyboardIMEV2 instance.
            if (!font.hasBeenApplied()) {
               // mService is cast to KeyboardIMEV2, so a service of another type throws
               // ClassCastException. A null service makes this branch do nothing.
               KeyboardIMEV2 ime = (KeyboardIMEV2) keyboard.mService;
               if (ime != null) {
                  ime.navigateToFontPage(font);
               }
            } else {
               Preferences.INSTANCE.setCurrentSpecialFont(font.getName());
               // If getInstance returns null, the preference is still saved but no font list is
               // refreshed.
               KeyboardIMEV2 ime = KeyboardIMEV2.getInstance();
               if (ime != null) {
                  ime.refreshFontList();
               }
            }

            return unit;
         }
      }
      return unit;
   }
}
