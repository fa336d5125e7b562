/*
 * Branches on the kind of unit that finished: fallback wrappers may chain into another ad with the
 * same request, listener and final callback, while frequency interceptors report completion and
 * then post a refresh task onto the inline view.
 */
package ads.units

import android.content.Context
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.ads2.HakiAd
import app.ads4.BaseInterceptor
import app.ads4.AdTaskRunner
import app.ads4.FrequencyInterceptor
import app.crash.HakiConfig
import app.talralix.log.logDebug
import kotlin.jvm.internal.Ref

// Runs once a unit has finished showing: hands over to a fallback or schedules the next inline refresh
internal class ShowCompletion(
    private val unit: HakiAd,
    private val request: AdRequest2,
    private val activity: Context?,
    private val listener: AdSessionVisitor,
    private val onCompleted: (AdSession) -> Unit,
) : (AdSession) -> Unit {
    override fun invoke(session: AdSession) {
        when (unit) {
            is FallbackAdUnit -> {
                // A fallback set on the request takes precedence over the wrapper's own, and
                // interceptors are unwrapped to their root ad.
                var fallback = request.fallback ?: unit.fallback
                if (fallback is BaseInterceptor) {
                    fallback = fallback.getRootAd()
                }
                // Cleared before the fallback shows, so a completion further down the chain uses
                // that unit's own fallback instead of repeating this one.
                request.fallback = null
                request.timeout = HakiConfig.haki_timeout
                // Completion ends here when there is no fallback, the primary did show, or
                // fallbacks are switched off in config.
                if (fallback == null || session.isShown || !HakiConfig.haki_fallback_enabled) {
                    logDebug(unit.logger, "show-finished unit: ${unit.unit} fallback: ${unit.fallback} activity: $activity request: $request listener: $listener")
                    onCompleted.invoke(session)
                } else {
                    logDebug(unit.logger, "show-fallback unit: ${unit.unit} fallback: ${unit.fallback} activity: $activity request: $request listener: $listener")
                    request.ready = true
                    fallback.show2(activity, request, listener, onCompleted)
                }
            }

            is FrequencyInterceptor -> {
                onCompleted.invoke(session)
                var frequency = unit.placement.frequency.value

                // A negative value means the configured default is used, e.g. -1 becomes
                // haki_inline_frequency; zero, or a request with no ad view, schedules no refresh.
                if (frequency < 0) {
                    frequency = HakiConfig.haki_inline_frequency
                }
                val inlineView = request.adView
                if (inlineView != null && frequency > 0) {
                    inlineView.post(
                        AdTaskRunner(
                            inlineView,
                            unit,
                            Ref.LongRef().also { it.element = frequency },
                            activity,
                            request,
                            listener,
                            0
                        )
                    )
                }
            }
        }
    }
}
