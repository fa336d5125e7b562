/*
 * Binds the fallback wrapper to inline AdVariant units and sends its debug logging to the
 * HakiInline tag.
 */
package ads.units

import app.ads2.AdVariant
import app.talralix.log.TimberTagDelegate
import timber.log.Timber

internal abstract class InlineFallbackUnit(unit: AdVariant, fallback: AdVariant?) :
    FallbackAdUnit(unit, fallback),
    AdVariant {
    private val log by TimberTagDelegate("HakiInline")
    override val logger: Timber.Tree
        get() = log
}
