/*
 * Wraps the ad show call with debug handling. show2 passes straight through until HakiEnvironment
 * reports it is initialized. After that, each completed AdSession goes through an AdCallbackRouter
 * tied to this interceptor.
 */
package app.ads4

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ads2.AdCallbackRouter
import app.ads2.AdContainerView
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.crash.HakiEnvironment
import app.talralix.log.TimberTagDelegate
import app.placement.AdPlacement
import timber.log.Timber

class DebugInterceptor(
    placement: AdPlacement,
    ad: FrequencyInterceptor,
) : BaseInterceptor(placement, ad) {

    override val log: Timber.Tree by TimberTagDelegate("DebugInterceptor")

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit,
    ) {

        if (!HakiEnvironment.initialized.get()) {
            super.show2(context, request, listener, onCompleted)
            return
        }

        // A new router is built for each completion, holding the context, the original
        // onCompleted, this interceptor and 3.
        super.show2(context, request, listener,
            { AdCallbackRouter(
            context,
            onCompleted,
            this,
            3).invoke(it) }
        )
    }

    /**
     * Acts only on an AdContainerView. Each call posts another TextView, so messages pile up.
     */
    fun postMessage(view: View?, message: String) {
        if (view is AdContainerView) {
            view.post { view.addView(TextView(view.context).apply { text = message }) }
        }
    }
}
