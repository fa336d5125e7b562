package app.ads4
import android.app.Activity

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads2.AdRequest2
import app.ads2.AdSessionVisitor
import app.core.createAdScope
import app.core.launchScope
import com.android.haki.ads.base.HakiAdView
import kotlin.jvm.internal.Ref

/**
 * A Runnable that carries up to six untyped arguments. type chooses which call they are cast for,
 * and a mismatch throws ClassCastException only when run.
 * Only type 0, the inline refresh, is kept: types 1 to 3 were AppLovin SDK internals.
 */
class AdTaskRunner(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val type: Int

) : Runnable {

    override fun run() {
        when(type){

            0 -> {
                val view = receiver as HakiAdView
                val interceptor = first as FrequencyInterceptor
                val interval = second as Ref.LongRef

                val context = third as Context?
                val request = fourth as AdRequest2
                val listener = fifth as AdSessionVisitor

                // Restart the periodic job bound to this view.
                if (view.frequencyJob?.isActive == true) {
                    view.frequencyJob?.cancel()
                }
                // The new job is stored on the view so the next run can cancel it, and repeated
                // runs replace the view's job instead of stacking more.
                view.frequencyJob = createAdScope(view).launchScope {
                    AdRefreshLoop(interceptor, interval, context, request, listener)(this)
                }
            }
        }

    }

}
