@file:JvmName("AdExt")

package app.talralix.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.ads2.AdAnalytics
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.ads2.AdVisitorGroup
import app.ads2.HakiAd
import kotlinx.coroutines.Job

/**
 * A group that passes every event to [listener] and then [others]; [block] then sets the group's
 * own callbacks (onRequested, onLoaded, onCompleted, onShown).
 */
fun addVisitor(
    listener: AdSessionVisitor?,
    others: Array<out AdSessionVisitor?> = emptyArray(),
    block: AdVisitorGroup.() -> Any? = {},
): AdVisitorGroup = AdVisitorGroup(*arrayOf(listener, *others)).apply { block() }

/**
 * The session's show events go to [listener] from now on, and still to the visitors that heard its
 * load (analytics, the ad view observer).
 */
fun register(session: AdSession, listener: AdSessionVisitor) {
    session.listener = addVisitor(session.listener, arrayOf(listener))
}

/** The activity a context stands for, unwrapping ContextWrappers; null for any other context. */
fun activityOf(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/** An activity that is neither finishing nor destroyed. */
val Activity.isAlive: Boolean
    get() = !isFinishing && !isDestroyed

/** A job that has already completed. */
fun completed(): Job = Job().apply { complete() }

/** A session for [ad] that ends without showing, for the given reason. */
fun failedSession(ad: HakiAd, request: AdRequest2, state: AdAnalytics): AdSession =
    AdSession(ad).apply {
        this.request = request
        this.view = request.adView
        this.state = state
    }
