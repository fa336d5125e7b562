/*
 * Adds a reload step to showing an ad: show2 changes only the listener and leaves the rest of the
 * call to BaseInterceptor.
 */
package app.ads4

import android.content.Context
import app.ads2.AdRequest2
import app.ads2.AdSessionVisitor
import app.talralix.log.TimberTagDelegate
import app.ads2.AdSession
import app.talralix.ext.addVisitor
import app.placement.AdPlacement
import timber.log.Timber

class AdReloadInterceptor(
    placement: AdPlacement,
    ad: PlacementEventInterceptor,
) : BaseInterceptor(placement, ad) {

    override val log: Timber.Tree by TimberTagDelegate("AdReloadInterceptor")

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit,
    ) {
        // The PreloadAdLambda holds this interceptor and 0, and addVisitor joins it to the
        // caller's listener with an empty array of extra visitors.
        super.show2(
            context,
            request,
            addVisitor(listener, emptyArray(), PreloadAdLambda(this, 0)),
            onCompleted
        )
    }
}
