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
import com.applovin.impl.j4_2
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.g_2
import com.applovin.impl.u4_2
import com.applovin.mediation.adapter.MaxSignalProvider
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters
import kotlin.jvm.internal.u_2

/**
 * A Runnable that carries up to six untyped arguments. type chooses which call they are cast for,
 * and a mismatch throws ClassCastException only when run.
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
                val interval = second as u_2

                val context = third as Context
                val request = fourth as AdRequest2
                val listener = fifth as AdSessionVisitor

                // Restart the periodic job bound to this view.
                if (view.frequencyJob?.isActive == true) {
                    view.frequencyJob?.cancel()
                }
                // The new job is stored on the view so the next run can cancel it, and repeated
                // runs replace the view's job instead of stacking more.
                view.frequencyJob = createAdScope(view).launchScope(
                    FrequencyReloadTask(interceptor, interval, context, request, listener, null)
                )
            }
            // Types 1 and up forward to static helpers with nullable casts, so null arguments
            // reach the callee unchanged.
            1 -> {
                MediationServiceImpl.a(
                    receiver as MediationServiceImpl?,
                    first as j4_2?,
                    second as g_2?,
                    third as MaxAdapterParametersImpl?,
                    fourth as u4_2?,
                    fifth as Activity?
                )
            }
            2 -> {
                MaxFullscreenAdImpl.d(
                    receiver as MaxFullscreenAdImpl?,
                    first as String?,
                    second as String?,
                    third as Activity?,
                    fourth as ViewGroup?,
                    fifth as Lifecycle?
                )
            }
            else -> {
                g_2.m(
                    receiver as g_2?,
                    first as MaxSignalProvider?,
                    second as MaxAdapterSignalCollectionParameters?,
                    third as Activity?,
                    fourth as u4_2?,
                    fifth as j4_2?
                )
            }
        }

    }

}
