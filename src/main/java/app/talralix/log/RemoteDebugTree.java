/*
 * Timber tree that sends each log line to Crashlytics, to the remote debugger when a matching
 * level exists, and then to the normal debug output.
 */
package app.talralix.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

import zerobranch.androidremotedebugger.AndroidRemoteDebugger;
import zerobranch.androidremotedebugger.source.local.LogLevel;

/**
 * A debug tree that also passes each message on to a second logger and to the remote debugger.
 */
public final class RemoteDebugTree extends Timber.DebugTree {
    @Override
    public final void log(int itemType, String tag, String message, Throwable throwable) {
        // Example: tag "Net" and message "com.example.app.Foo failed" give Crashlytics "[Net]: Foo
        // failed " and the debug output tag "__Net" with "[Net] Foo failed".
        String cleanMessage = message.replace("com.example.app.", "");
        final FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(tag);
        sb.append("]: ");
        sb.append(cleanMessage);
        sb.append(' ');
        sb.append(throwable != null ? "\t|\t -- throwable -->: " + throwable : "");
        instance.log(sb.toString());
        String remoteTag = "_" + tag;
        LogLevel logLevel;
        String remoteMessage = "[" + tag + "] " + cleanMessage;
        // Linear search for the LogLevel whose priority equals the Timber priority; with no match
        // logLevel stays null and the remote debugger call is skipped.
        LogLevel[] values = LogLevel.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                logLevel = null;
                break;
            }
            logLevel = values[i];
            if (logLevel.priority == itemType) {
                break;
            }
            i++;
        }
        if (logLevel != null) {
            AndroidRemoteDebugger.Log.log(logLevel, remoteTag, remoteMessage, throwable);
        }
        super.log(itemType, "__" + tag, "[" + tag + "] " + cleanMessage, throwable);
    }
}
