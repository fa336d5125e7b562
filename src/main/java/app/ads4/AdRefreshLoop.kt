/*
 * Re-shows an inline ad without end. It logs the placement once, then on each pass sleeps for the
 * interval and runs the frequency interceptor's reshow on the main thread, which sends the request
 * down the chain without that interceptor's own gating.
 */
package app.ads4

import android.content.Context
import app.ads2.AdRequest2
import app.ads2.AdSessionVisitor
import app.core.runOnMainSuspend
import app.talralix.log.logInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Re-shows an inline ad over and over, waiting the interval held by [intervalRef]
 * before each refresh.
 */
class AdRefreshLoop(
    private val interceptor: FrequencyInterceptor,
    private val intervalRef: Ref.LongRef,
    private val appContext: Context?,
    private val request: AdRequest2,
    private val listener: AdSessionVisitor
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logInfo(
            "Bắt đầu refresh ${interceptor.placement.placementId} mỗi (${intervalRef.element} / lần) - ${interceptor.ad}",
            interceptor.log
        )
        repeat(Int.MAX_VALUE) {
            // The interval is read again on every pass, so a change to intervalRef applies from
            // the next wait.
            delay(intervalRef.element)
            scope.runOnMainSuspend { interceptor.reshow(appContext, request, listener) }
        }
    }
}
