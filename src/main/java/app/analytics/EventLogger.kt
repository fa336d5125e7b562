package app.analytics

import android.os.Bundle
import app.context.ContextHolder
import com.android.haki.ads.base.AdapterError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends analytics events to Firebase Analytics and reports failures to Crashlytics; every
 * listener hears both.
 */
object EventLogger {

    @JvmField
    val listeners: MutableList<LogListener> = CopyOnWriteArrayList()

    @JvmStatic
    fun logEvent(name: String, error: Throwable?, bundle: Bundle) {
        Timber.tag("HakiEvent").d("$name $bundle")
        ContextHolder.context?.let { FirebaseAnalytics.getInstance(it).logEvent(name, bundle) }
        for (listener in listeners) {
            listener.onEventRecorded(name, error, bundle)
        }
    }

    /** One line with the message and the bundle's entries, as written to the crash log. */
    @JvmStatic
    fun formatMessage(bundle: Bundle, msg: String): String =
        msg + bundle.keySet().joinToString(prefix = " {", postfix = "}") { "$it=${bundle.get(it)}" }

    /** Logs a failure that was caught, to Timber, Crashlytics and every listener. */
    @JvmStatic
    @JvmOverloads
    fun logException(error: Throwable, msg: String = error.message ?: error.toString(), bundle: Bundle = Bundle()) {
        val line = formatMessage(bundle, msg)
        FirebaseCrashlytics.getInstance().log(line)
        Timber.v(line)
        Timber.e(error, msg)
        FirebaseCrashlytics.getInstance().recordException(error)
        for (listener in listeners) {
            listener.onLogged(msg, error, bundle)
        }
    }

    /** Writes a network's load or show error to the log and the crash log. */
    @JvmStatic
    fun logAdapterError(error: AdapterError) {
        Timber.tag("HakiAdapterError").w(error.toString())
        FirebaseCrashlytics.getInstance().log("adapter error: $error")
    }
}
