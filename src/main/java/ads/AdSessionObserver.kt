/*
 * Reacts to ad session events according to mode. In modes 0 and 1, job holds the shared holder,
 * and onClosed completes its deferred with the closed session. In other modes, including the
 * no-arg default of 2, onLoaded may start a banner coroutine that onPaid cancels. The remaining
 * callbacks do nothing.
 */
package ads

import app.ads2.bannerCoroutine
import com.android.haki.ads.base.HakiAdView
import app.core.createViewScope
import app.crash.HakiConfig
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdSessionObserver(
    private val mode: Int,
    sessionHolder: Ref.ObjectRef<CompletableDeferred<AdSession>>?,
) : AdSessionVisitor {

    /**
     * Typed Any? because it serves two roles: the holder in modes 0 and 1, or a launched Job or
     * null in other modes.
     */
    private var job: Any? = sessionHolder

    constructor() : this(2, null)

    override fun onCompleted(session: AdSession) {}

    override fun onPaid(session: AdSession) {
        if (mode != 0) {
            if (mode != 1) {
                (job as Job?)?.cancel(null)
                job = null
            }
        }
    }

    override fun onFailed(session: AdSession) {}

    override fun onClicked(session: AdSession) {}

    override fun onRequested(session: AdSession) {}

    override fun onLoaded(session: AdSession) {
        if (mode != 0) {
            if (mode != 1) {
                val view = session.view
                val enabled = HakiConfig.haki_observe_ad_views
                if (enabled) {
                    // A null view leaves job null, so onPaid then has nothing to cancel.
                    job = view?.let { v ->
                        v.createViewScope().launch { bannerCoroutine(this, v as HakiAdView) }
                    }
                }
            }
        }
    }

    override fun onClosed(session: AdSession) {
        if (mode != 0 && mode != 1) return
        (job as Ref.ObjectRef<CompletableDeferred<AdSession>>).element.complete(session)
    }
}
