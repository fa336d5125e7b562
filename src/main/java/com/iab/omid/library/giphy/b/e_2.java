package com.iab.omid.library.giphy.b;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.giphy.walking.TreeWalker;

/**
 * Tracks the device volume and the app's foreground state and passes them on to the ad sessions.
 */
public class e_2 implements com.iab.omid.library.giphy.a.c_2, b_2.a_2 {

    private static e_2 a;
    private final com.iab.omid.library.giphy.a.e_2 c;
    private final com.iab.omid.library.giphy.a.b_2 d;
    private float b = 0.0f;
    private com.iab.omid.library.giphy.a.d_2 e;

    private a_2 f;

    /**
     * Returns singleton instance of {@link e_2}, creating it on first use.
     *
     * @return instance of {@link e_2}
     **/
    public static e_2 a() {
        // The first call creates the instance with new b_2 and e_2 helpers; the public constructor
        // lets callers supply other helpers.
        if (a == null) {
            final com.iab.omid.library.giphy.a.b_2 provider = new com.iab.omid.library.giphy.a.b_2();
            final com.iab.omid.library.giphy.a.e_2 instantiator = new com.iab.omid.library.giphy.a.e_2();
            a = new e_2(instantiator, provider);
        }

        return a;
    }

    public e_2(com.iab.omid.library.giphy.a.e_2 factory, com.iab.omid.library.giphy.a.b_2 stateProvider) {
        this.c = factory;
        this.d = stateProvider;
    }

    /**
     * The session registry is looked up on first use and then cached.
     */
    private a_2 e() {
        if (f == null) {
            f = a_2.a();
        }
        return f;
    }

    /**
     * Called when the volume of the media content has changed; passes the new volume on to
     * the state publisher of every ad session in the registry.
     **/
    @Override
    public void a(float volume) {
        // The volume is stored before it is published, so d() returns the latest value even when
        // there are no sessions.
        this.b = volume;

        for (com.iab.omid.library.giphy.adsession.a_2 adSession : e().c()) {
            adSession.getAdSessionStatePublisher().a(volume);
        }
    }

    /**
     * Creates the volume observer for the given context.
     *
     * @param context {@link Context} of the app
     */

    public void a(Context context) {
        // This must run before b() or c(): both use the observer e, which stays null until it is
        // set here.
        final com.iab.omid.library.giphy.a.a_2 currentStateProvider = d.a();

        e = c.a(new Handler(), context, currentStateProvider, this);
    }

    @Override
    public void a(boolean isAppActive) {
        if (isAppActive) {
            TreeWalker.getInstance().a();
        } else {
            TreeWalker.getInstance().c();
        }
    }

    /**
     * Starts tracking the app state and the device volume.
     **/

    public void b() {
        // Register as the listener before tracking starts. If the app is already active, the tree
        // walker starts now instead of waiting for a state change.
        b_2.a().a(this);
        b_2.a().b();
        if (b_2.a().d()) {
            TreeWalker.getInstance().a();
        }
        e.a();
    }

    /**
     * Stops tracking the app state and the device volume.
     **/
    public void c() {
        // This stops in reverse order of b(): the tree walker, then app-state tracking, then the
        // volume observer.
        TreeWalker.getInstance().b();
        b_2.a().c();
        e.b();
    }

    /**
     * Returns the system volume.
     *
     * @return system volume
     **/
    public float d() {
        return b;
    }
}
