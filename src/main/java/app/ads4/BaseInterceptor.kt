package app.ads4

import android.content.Context
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.ads2.AdVariant
import app.ads2.HakiAd
import app.ads2.PlatformAd
import app.talralix.log.logDebug
import app.placement.AdPlacement
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.Network
import timber.log.Timber

/**
 * Base class for all interceptors in the chain.
 * Each interceptor wraps a [HakiAd] and may enrich, block, or forward
 * load/show calls before or after delegating to the wrapped ad.
 */
abstract class BaseInterceptor(
    val placement: AdPlacement,
    val ad: HakiAd
) : PlatformAd, AdVariant {

    abstract val log: Timber.Tree

    // ---- ad identity ----------------------------------------------------------

    final override fun getUnitId(): String = ad.getUnitId()

    /**
     * These are final, like load and type, so every layer reports the wrapped ad's values and
     * subclasses can change only show2.
     */
    final override fun getNetwork(): Network = ad.getNetwork()

    // ---- load -----------------------------------------------------------------

    final override fun load() {
        logDebug(log, "load")
        ad.load()
    }

    // ---- show -----------------------------------------------------------------

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit
    ) {
        logDebug(
            log,
            "show activity: $context, request: $request, listener: $listener"
        )
        // Subclasses call this after wrapping listener or onCompleted, so each layer's additions
        // reach the inner ad.
        ad.show2(context, request, listener, onCompleted)
    }

    // ---- tree traversal -------------------------------------------------------

    /**
     * Follows the interceptor chain to its root [HakiAd].
     */
    fun getRootAd(): HakiAd {
        // Recursion stops at the first ad that is not an interceptor. If the wrapped ad is not an
        // interceptor, it is returned itself.
        var ad = ad
        if (ad is BaseInterceptor) {
            ad = ad.getRootAd()
        }
        return ad
    }

    // ---- state ----------------------------------------------------------------

    fun isEmptyAd(): Boolean = ad.type() == AdType.EMPTY

    final override fun type(): AdType = ad.type()
}
