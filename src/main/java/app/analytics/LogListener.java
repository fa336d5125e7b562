package app.analytics;

import android.os.Bundle;

/**
 * Receives what EventLogger records: analytics events and logged failures.
 */
public interface LogListener {
    void onEventRecorded(String name, Throwable error, Bundle bundle);

    void onLogged(String msg, Throwable throwable, Bundle bundle);
}
