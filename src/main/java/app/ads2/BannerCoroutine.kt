/*
 * Re-runs visibility handling for a banner view each time the fullscreen lock state emits;
 * collectLatest cancels the previous run when a new value arrives.
 */
package app.ads2

import com.android.haki.ads.base.HakiAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun bannerCoroutine(scope: CoroutineScope, adView: HakiAdView) {
    FullscreenAd.isShowing.lockState.collectLatest { visible ->
        visibilityCoroutine2(
            scope,
            adView,
            visible,
        )
    }
}
