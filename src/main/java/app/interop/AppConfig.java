/*
 * Carries the application context of any given context, and a mutable port that is 8080 unless
 * changed.
 */
package app.interop;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AppConfig
{
    public final Context appContext;
    public int port = 8080;

    public AppConfig(final @NonNull Context appContext)
    {
        this.appContext = appContext.getApplicationContext();
    }
}
