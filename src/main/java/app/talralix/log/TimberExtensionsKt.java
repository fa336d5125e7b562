/*
 * Static helpers that log a message through a given Timber tree at debug, info or verbose level;
 * logDebug and debugLog differ only in argument order.
 */
package app.talralix.log;

import timber.log.Timber;

public abstract class TimberExtensionsKt {

    public static final void logDebug(String message, Timber.Tree name) {
        name.d(message);
    }

    public static final void debugLog(Timber.Tree name, String message) {
        name.d(message);
    }

    public static final void logInfo(String message, Timber.Tree name) {
        name.i(message);
    }

    public static final void logVerbose(String message, Timber.Tree name) {
        name.v(message);
    }
}
