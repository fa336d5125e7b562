/*
 * Wraps a primary ad unit with an optional fallback, reporting the primary's id, network and type
 * and loading only the primary. Showing goes through the primary with a ShowCompletion callback,
 * which decides once the primary finishes whether the fallback is shown.
 */
package ads.units

import android.content.Context
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.ads2.HakiAd
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.Network
import app.talralix.log.logDebug
import timber.log.Timber

internal abstract class FallbackAdUnit(
    val unit: HakiAd,
    val fallback: HakiAd?,
) : HakiAd {
    abstract val logger: Timber.Tree

    override fun getUnitId(): String = unit.unitId

    /**
     * The fallback is not loaded here; it is only shown later, through ShowCompletion.
     */
    override fun load() {
        logDebug(logger, "load unit: $unit fallback: $fallback")
        unit.load()
    }

    override fun getNetwork(): Network = unit.network

    override fun type(): AdType = unit.type()

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit
    ) {
        logDebug(logger, "show unit: $unit fallback: $fallback activity: $context request: $request listener: $listener")
        // Passing this wrapper lets ShowCompletion read its fallback and logger.
        unit.show2(
            context, request, listener, ShowCompletion(
                this,
                request,
                context,
                listener,
                onCompleted
            )
        )
    }

    override fun toString(): String {
        return "${this::class.simpleName}(unit=$unit, fallback=$fallback)"
    }
}
