package tracking

import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.callbacks.PluginManager

/**
 * Where every ad session's events go once SessionAnalyticsListener hears them: the plugins
 * (PluginManager's modules) get them as session events. A request creates the session, the ad on
 * screen starts it, a click pauses it, the reward resumes it, the payment stops it (the revenue is
 * then final) and a failure closes it.
 */
object AdEventTracker {

    @JvmField
    val sessionListener: AdSessionVisitor = object : AdSessionVisitor {
        override fun onRequested(adSession: AdSession) = PluginManager.owner.onSessionCreated(adSession)

        override fun onLoaded(adSession: AdSession) = PluginManager.owner.onSessionStarted(adSession)

        override fun onClicked(adSession: AdSession) = PluginManager.owner.onSessionPaused(adSession)

        override fun onClosed(adSession: AdSession) = PluginManager.owner.onSessionResumed(adSession)

        override fun onPaid(adSession: AdSession) = PluginManager.owner.onSessionStopped(adSession)

        override fun onFailed(adSession: AdSession) = PluginManager.owner.onSessionClosed(adSession)

        override fun onCompleted(adSession: AdSession) {}
    }
}
