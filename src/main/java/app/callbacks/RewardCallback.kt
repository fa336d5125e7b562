package app.callbacks

import app.ads2.AdSession
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * The reward gate: the only place an AdMob rewarded show grants its reward. The reward goes into
 * session.result and the session's listener hears onClosed (the rewarded event).
 */
class RewardCallback(private val session: AdSession) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(reward: RewardItem) {
        session.result = reward
        session.listener?.onClosed(session)
    }
}
