/*
 * Runs one VisibilityCoroutine step for the ad view and visibility flag on the main thread.
 */
package app.ads2

import app.core.runOnMainSuspend
import com.android.haki.ads.base.HakiAdView
import kotlinx.coroutines.CoroutineScope

internal suspend fun visibilityCoroutine2(scope: CoroutineScope, adView: HakiAdView, visible: Boolean) {
    scope.runOnMainSuspend {
        VisibilityCoroutine(adView, visible, null).invokeSuspend(Unit)
    }
}
