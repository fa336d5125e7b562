/*
 * Binds the fallback wrapper to full-screen PlatformAd units and sends its debug logging to the
 * HakiFullscreen tag.
 */
package ads.units

import app.ads2.PlatformAd
import app.talralix.log.TimberTagDelegate
import timber.log.Timber

internal abstract class FullscreenFallbackUnit(unit: PlatformAd, fallback: PlatformAd?) :
    FallbackAdUnit(unit, fallback),
    PlatformAd {
    private val log by TimberTagDelegate("HakiFullscreen")
    override val logger: Timber.Tree
        get() = log
}
