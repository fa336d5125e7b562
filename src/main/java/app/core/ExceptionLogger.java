package app.core;

import C9.i_2;

import V9.B_2;
import V9.C_2;

import ads.AdRequestBuilder;

import app.logging.EventLogger;
import app.logging.LogListener;

import O5.d_2;

import android.os.Bundle;

import java.util.ArrayList;

import timber.log.Timber;

// Coroutine exception handler; kind 0 reports the crash to the logs, crash reporting and all log listeners
public final class ExceptionLogger extends C9.a_2 implements C_2 {
    public final int classId;

    public ExceptionLogger(int classId) {
        super(B_2.a);
        this.classId = classId;
    }

    @Override
    public final void t(i_2 coroutineContext, Throwable exception) {
        // Only kind 0 reports anything; every other classId drops the exception without a trace.
        switch (this.classId) {
            case 0:
                AdRequestBuilder.INSTANCE.getClass();
                ArrayList listeners = EventLogger.listeners;
                String message = Ba.a_2.D(coroutineContext) + " on " + coroutineContext + " crashed";
                Bundle bundle = new Bundle();
                String logMessage = EventLogger.buildMessage(bundle, message);
                d_2.a().b(logMessage);
                Timber.Forest forest = Timber.Forest;
                forest.v(logMessage);
                // The text log lines go out even when no throwable is given; the stack trace and
                // error record need one.
                if (exception != null) {
                    forest.e(exception, message);
                    d_2.a().c(exception);
                }
                // Listeners are called even when exception is null, and all of them share the same
                // bundle.
                for (LogListener listener : (ArrayList<LogListener>) EventLogger.listeners) {
                    listener.onError(message, exception, bundle);
                }
                return;
            default:
                return;
        }
    }
}
