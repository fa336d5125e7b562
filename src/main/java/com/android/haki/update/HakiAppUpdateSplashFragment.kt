/*
 * Shows a splash screen that checks for an app update in the background and, after one second,
 * shows an app-open ad through an ActionHandler. The update check only fills appUpdateManager and
 * appUpdateInfo. The ad path reads neither, so the ad can show before the check ends.
 * onDestroyView stops both the delayed callback and the coroutine.
 */
package com.android.haki.update

import ads.AdRequestBuilder
import app.ads2.ActionHandler
import app.analytics.Analytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.talralix.log.TimberTagDelegate
import com.airbnb.lottie.LottieAnimationView
import com.android.haki.ads.base.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import app.update.AppUpdateManagers

class HakiAppUpdateSplashFragment : Fragment() {

    val log by TimberTagDelegate("HakiAppUpdateSplashFragment")
    var appUpdateManager: AppUpdateManager? = null
    var appUpdateInfo: AppUpdateInfo? = null
    var isNavigating = false
    private var updateJob: Job? = null
    private val handler = Handler(Looper.getMainLooper())

    // Inflates the layout and verifies that its required views are present
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root must be a ConstraintLayout, because the success path casts it to one.
        val view = inflater.inflate(2131492962, container, false)
        // missingId always holds the id being checked, so a failed lookup already names the absent
        // view for the exception message.
        var missingId = 2131296992
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) != null) {
            missingId = 2131297398
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                return view as ConstraintLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Sự kiện: hiển thị màn hình splash update
        Analytics.logEvent("scAppUpdateSplash")
        
        val activity = activity
        if (activity != null) {
            // ── Step 1: Check app-update availability in the background ───────────────
            updateJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val manager = AppUpdateManagers.create(activity)
                    val info = manager.appUpdateInfo.await()
                    appUpdateManager = manager
                    appUpdateInfo = info
                } catch (e: Exception) {
                    log.e(e)
                }
            }
        }

        // ── Step 2: Load the ad, then continue after a short delay ─────────────────
        val loader = AdRequestBuilder.create("scAppUpdateSplash_NAVIGATE", AdType.APP_OPEN, 60)
        loader.load()

        handler
            .postDelayed({
                // The flag is set before show and never reset, so a view recreated on the same
                // instance does not show the ad again.
                if (!isNavigating) {
                    isNavigating = true
                    loader.show(ActionHandler(this, 1))
                }
            }, 1000L)
    }

    override fun onDestroyView() {
        // Passing null removes every pending message, so the delayed ad show cannot fire after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
        updateJob?.cancel()
        updateJob = null
        super.onDestroyView()
    }
}
