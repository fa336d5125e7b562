package com.iab.omid.library.giphy.b;

import android.content.Context;

/**
 * Class used to hold the context of the application.
 * Call {@link c_2#a(Context)} to set the application context.
 */
public class c_2 {

    private Context b;

    private static c_2 a = new c_2();

    /**
     * The singleton instance of {@link c_2} should be obtained via this method.
     *
     * @return The singleton instance of {@link c_2}
     **/
    public static c_2 a() {

        return a;
    }

    private c_2() {

    }

    /**
     * This method can be called to provide an application context of the app.
     *
     * @param context - the {@link Context} instance
     **/
    public void a(Context context) {
        // Only the application context is kept, so holding it does not keep an activity alive;
        // passing null clears it.
        this.b = (context != null) ? context.getApplicationContext() : null;
    }

    /**
     * This returns null until a(Context) has been called with a non-null context.
     */
    public Context b() {
        return this.b;
    }
}
