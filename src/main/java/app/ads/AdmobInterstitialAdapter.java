/*
 * Loads and shows AdMob interstitial ads through the shared NetworkAd interface. load starts an
 * asynchronous InterstitialAd.load, and InterstitialLoadCallback receives the result along with
 * the visitor group and the new session. show then reads the ad from session.payload, so it has an
 * effect only after a loaded InterstitialAd has been stored there.
 */
package app.ads;

import app.ads2.AdRequest2;
import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;
import app.ads2.NetworkAd;
import app.ads2.PaidEventTracker;

import app.analytics.Analytics;

import ads.AdApplication;

import android.app.Activity;

import com.android.haki.ads.base.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdmobInterstitialAdapter extends InterstitialManager implements NetworkAd {
   @Override
   public void load(AdRequest2 request, AdVisitorGroup adapter) {
      // Each load creates its own session that ties this adapter to the visitor group and records
      // the request.
      AdSession session = new AdSession(this, adapter);
      session.request = request;
      AdApplication application = Analytics.getApplication();
      // The AdMob request is built with no extras. The app-side request is only stored on the
      // session.
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(application, adUnitId, adRequest, new InterstitialLoadCallback(adapter, session));
   }

   @Override
   public void show(Activity activity, AdSession session) {
      Object payload = session.payload;
      // If the payload is null or of another type, show does nothing.
      InterstitialAd ad = payload instanceof InterstitialAd ? (InterstitialAd) payload : null;
      if (ad != null) {
         // Both listeners are attached before show so that the session sees full-screen and paid
         // events from the start.
         ad.setFullScreenContentCallback(new AdFullScreenCallback(session));
         ad.setOnPaidEventListener(new PaidEventTracker(session));
         ad.show(activity);
      }
   }

   @Override
   public AdType type() {
      return AdType.INTERSTITIAL;
   }

   public AdmobInterstitialAdapter(String id) {
      super(id);
   }
}
