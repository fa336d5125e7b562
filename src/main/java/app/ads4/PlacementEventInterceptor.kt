/*
 * Adds an AdEventForwarder bound to this interceptor to the listener passed down on each show.
 * Load, identity and completion are left to the base class.
 */
package app.ads4

import android.content.Context
import ads.DebugPageBuilder
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.ads2.HakiAd
import app.talralix.ext.addVisitor
import app.talralix.log.TimberTagDelegate
import app.placement.AdPlacement
import timber.log.Timber

class PlacementEventInterceptor(
    placement: AdPlacement,
    ad: HakiAd
) : BaseInterceptor(placement, ad) {

    override val log: Timber.Tree by TimberTagDelegate("PlacementEventInterceptor")

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit
    ) {
        super.show2(context, request, addVisitor(listener, arrayOf(AdEventForwarder(this)), DebugPageBuilder(2)), onCompleted)
    }
}
