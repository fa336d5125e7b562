/*
 * A coroutine exception handler that ScopesKt adds to every scope it builds, always with kind 0.
 * For kind 0 it builds a crash message from the failing coroutine's Job and context and formats it
 * through EventLogger with a fresh empty Bundle. It then writes that text to Crashlytics and to
 * Timber at verbose level, records the throwable when there is one, and passes the raw message to
 * each registered listener. Any other kind does nothing.
 */
package app.core;

import ads.AdRequestBuilder;

import app.analytics.EventLogger;

import app.analytics.LogListener;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

import java.util.List;

import timber.log.Timber;

// Coroutine exception handler; kind 0 reports the crash to the logs, crash reporting and all log listeners
public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int classId;

    public ExceptionLogger(int classId) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler, and adding it to a context replaces any handler
        // already stored under that key.
        super(CoroutineExceptionHandler.Key);
        this.classId = classId;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable exception) {
        switch (this.classId) {
            case 0:
                AdRequestBuilder.INSTANCE.getClass();
                List<LogListener> listeners = EventLogger.listeners;
                // Example: for a job that prints as J, the text reads "J on <context> crashed"; a
                // context without a Job prints null in its place.
                String message = coroutineContext.get(Job.Key) + " on " + coroutineContext + " crashed";
                Bundle bundle = new Bundle();
                String logMessage = EventLogger.formatMessage(bundle, message);
                FirebaseCrashlytics.getInstance().log(logMessage);
                Timber.Forest forest = Timber.Forest;
                forest.v(logMessage);
                // With a null exception the log lines and the listener calls still happen; only
                // the error log and recordException are skipped.
                if (exception != null) {
                    forest.e(exception, message);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
                // Listeners get the unformatted message rather than logMessage, together with the
                // same bundle that formatMessage received.
                for (LogListener listener : listeners) {
                    listener.onLogged(message, exception, bundle);
                }
                return;
            default:
                return;
        }
    }
}
