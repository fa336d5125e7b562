/*
 * Exposes one remote config number as a long. A usable Firebase value wins; otherwise the locally
 * stored long is read, with defaultValue when nothing is stored.
 */
package app.remoteconfig;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import java.time.Duration;

public final class LongConfigProperty extends ConfigProperty<Long> {

    public final String key;
    public final long defaultValue;
    public final Duration expiry;

    public LongConfigProperty(String key, long defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.expiry = null;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final Duration getExpiry() {
        return this.expiry;
    }

    @Override
    public final Long readValue(SharedPreferences sharedPreferences) {
        long result;
        long fallbackValue = this.defaultValue;
        FirebaseRemoteConfigValue resolveValue = FirebaseRemoteConfig.getInstance().getValue(this.key);
        int status = resolveValue.getSource();
        // Sources 0 and 1 are discarded. The null check then throws, as does asLong on a
        // non-numeric remote string, and both cases go to the preference read.
        if (status == 1 || status == 0) {
            resolveValue = null;
        }
        try {
            Intrinsics.checkNotNull(resolveValue);
            result = resolveValue.asLong();
        } catch (Exception e) {
            try {
                result = sharedPreferences.getLong(this.key, fallbackValue);
            } catch (ClassCastException castException) {
                // Older values may have been stored as int.
                result = sharedPreferences.getInt(this.key, (int) fallbackValue);
            }
        }
        return result;
    }

    @Override
    public final Object writeValue(SharedPreferences.Editor editor, Long value) {
        // A null value fails here during unboxing, before anything is put.
        long longValue = ((Number) value).longValue();
        Intrinsics.checkNotNullParameter(editor, "preferences");
        return editor.putLong(this.key, longValue);
    }
}
