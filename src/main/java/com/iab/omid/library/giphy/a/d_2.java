/*
 * Watches system settings and reports the music-stream volume to a callback only when it differs
 * from the last reported value. a() seeds the stored value, reports it once, then registers for
 * changes; b() unregisters. onChange recomputes the value from the current and maximum stream
 * volume through the listener and forwards it only when it has changed.
 */
package com.iab.omid.library.giphy.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Class which listens for System Volume
 * <p>
 * {@link d_2#a()} starts listening, {@link d_2#b()} stops listening.
 */
public final class d_2 extends ContentObserver {
    private final AudioManager b;
    private final a_2 c;
    private final c_2 d;
    private final Context a;
    private float e;

    public d_2(Handler handler, Context context, a_2 listener, c_2 callback) {
        super(handler);
        a = context;
        b = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        c = listener;
        d = callback;
    }

    public void a() {
        e = c();
        d();

        // Passing true also delivers changes to URIs beneath Settings.System, so any system
        // setting change reaches onChange, which then filters by volume value.
        a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void b() {
        a.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        final float localCurrentVolume = c();

        // publish change only if actual volume has changed
        if (a(localCurrentVolume)) {
            e = localCurrentVolume;
            d();
        }
    }

    private boolean a(float localCurrentVolume) {
        return (localCurrentVolume != e);
    }

    private float c() {
        final int volumeLevel = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return c.a(volumeLevel, maxVolume);
    }

    private void d() {
        d.a(e);
    }
}
