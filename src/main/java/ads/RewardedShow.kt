package ads

import android.app.Activity
import app.ads2.AdSession

/*
 * The last step of RewardedInterceptor: once the reward (or the wait for it) is over, the show
 * goes on with the session that carries the reward when it arrived.
 */

fun showRewardedAd(result: AdSession?, next: (AdSession) -> Unit, session: AdSession, activity: Activity) {
    next(result ?: session)
}

fun showInterstitialAd(result: AdSession?, next: (AdSession) -> Unit, session: AdSession, activity: Activity) {
    next(result ?: session)
}
