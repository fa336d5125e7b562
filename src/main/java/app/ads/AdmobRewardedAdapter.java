/*
 * Loads and shows AdMob rewarded ads through the ExtendedAd interface. load creates a session
 * bound to this adapter and the visitor group, then starts RewardedAd.load. RewardedLoadCallback
 * receives the result and stores the loaded ad as the session payload. show reads that payload
 * back, attaches session-bound listeners, and displays the ad with a reward callback.
 */
package app.ads;

import app.ads2.AdRequest2;
import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;
import app.ads2.ExtendedAd;
import app.ads2.PaidEventTracker;

import app.callbacks.RewardCallback;

import app.analytics.Analytics;

import ads.AdApplication;

import android.app.Activity;

import com.android.haki.ads.base.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdmobRewardedAdapter extends InterstitialManager implements ExtendedAd {
   public static final int ID = 0;

   @Override
   public void load(AdRequest2 request, AdVisitorGroup adapter) {
      // Each load gets a fresh session, and the app-side request is kept on it rather than being
      // passed to AdMob.
      AdSession session = new AdSession(this, adapter);
      session.request = request;
      AdApplication application = Analytics.getApplication();
      AdRequest adRequest = new AdRequest.Builder().build();
      RewardedAd.load(application, adUnitId, adRequest, new RewardedLoadCallback(adapter, session));
   }

   @Override
   public void show(Activity activity, AdSession session) {
      Object payload = session.payload;
      // If no RewardedAd is stored in the payload, show does nothing, for example when called
      // before the load succeeded.
      RewardedAd ad = payload instanceof RewardedAd ? (RewardedAd) payload : null;
      if (ad != null) {
         ad.setFullScreenContentCallback(new AdFullScreenCallback(session));
         ad.setOnPaidEventListener(new PaidEventTracker(session));
         // Full-screen and paid listeners are attached before showing, and RewardCallback receives
         // the earned reward for the same session.
         ad.show(activity, new RewardCallback(session));
      }
   }

   @Override
   public AdType type() {
      return AdType.REWARDED;
   }

   public AdmobRewardedAdapter(String id) {
      super(id);
   }
}
