/*
 * Exposes one remote config flag as a boolean property. Reads prefer the value fetched from
 * Firebase Remote Config and fall back to the locally stored copy; writes go into a
 * SharedPreferences editor that the caller applies.
 */
package app.remoteconfig;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import java.time.Duration;

public final class BooleanConfigProperty extends ConfigProperty<Boolean> {

    public final String key;
    public final boolean defaultValue;
    public final Duration expiry;

    public BooleanConfigProperty(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        // Expiry is always null here, so writes through PutValueCoroutine record no expiry
        // timestamp for this key.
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
    public final Boolean readValue(SharedPreferences sharedPreferences) {
        boolean prefsDefault;
        FirebaseRemoteConfigValue resolveValue = FirebaseRemoteConfig.getInstance().getValue(this.key);
        int status = resolveValue.getSource();
        // Sources 0 and 1 are discarded, so the null check below throws and the catch reads the
        // preference, which gives defaultValue when nothing is stored. A remote string that
        // asBoolean cannot parse also lands in the catch.
        if (status == 1 || status == 0) {
            resolveValue = null;
        }
        try {
            Intrinsics.checkNotNull(resolveValue);
            prefsDefault = resolveValue.asBoolean();
        } catch (Exception e) {
            prefsDefault = sharedPreferences.getBoolean(this.key, this.defaultValue);
        }
        return prefsDefault;
    }

    @Override
    public final Object writeValue(SharedPreferences.Editor editor, Boolean value) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        Intrinsics.checkNotNullParameter(editor, "preferences");
        return editor.putBoolean(this.key, booleanValue);
    }
}
