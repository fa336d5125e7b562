/*
 * Wraps a session callback so that a rewarded session can wait for the shared deferred. If the
 * deferred is already completed or the ad is not REWARDED, next runs at once on the calling
 * thread. Otherwise a coroutine on Dispatchers.Default awaits the deferred for at most 3000 ms.
 * Then, on the main thread, it passes the result, which is null on timeout, to showRewardedAd when
 * mode is nonzero or showInterstitialAd when mode is 0.
 */
package ads

import android.app.Activity
import kotlinx.coroutines.launch
import app.ads2.AdSession
import com.android.haki.ads.base.AdType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class RewardedInterceptor(
    private val sessionHolder: Ref.ObjectRef<CompletableDeferred<AdSession>>,
    private val next: (AdSession) -> Unit,
    private val activity: android.app.Activity,
    private val mode: Int,
) : (AdSession) -> Unit {
    override fun invoke(session: AdSession) {
        // Read once; if the deferred completes just after this check, the session still takes the
        // waiting path, where await returns at once.
        val jobCompleted = sessionHolder.element.isCompleted
        if (mode != 0) {
            if (jobCompleted || session.hakiAd.type() != AdType.REWARDED) {
                next(session)
            } else {
                // Wait up to 3 seconds for the pending session before continuing on the main thread
                CoroutineScope(Dispatchers.Default).launch {
                    val result = withTimeoutOrNull(3000) {
                        sessionHolder.element.await()
                    }
                    withContext(Dispatchers.Main) {
                        showRewardedAd(result, next, session, activity)
                    }
                }
            }
        } else {
            if (jobCompleted || session.hakiAd.type() != AdType.REWARDED) {
                next(session)
            } else {
                CoroutineScope(Dispatchers.Default).launch {
                    val result = withTimeoutOrNull(3000) {
                        sessionHolder.element.await()
                    }
                    withContext(Dispatchers.Main) {
                        showInterstitialAd(result, next, session, activity)
                    }
                }
            }
        }
    }
}
