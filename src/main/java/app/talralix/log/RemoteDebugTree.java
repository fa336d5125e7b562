package app.talralix.log;


import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * A debug tree that also passes each message on to a second logger (the remote debugger is not
 * in this build).
 */
public final class RemoteDebugTree extends Timber.DebugTree {
    @Override
    public final void log(int itemType, String tag, String message, Throwable throwable) {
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
        // Logcat gets its own tag built from tag.
        super.log(itemType, "__" + tag, "[" + tag + "] " + cleanMessage, throwable);
    }
}
