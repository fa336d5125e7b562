package app.remoteconfig;

import android.content.SharedPreferences;

import checks.Intrinsics;
import configaccess.RemoteConfig;
import configstore.RemoteValue;
import configvalues.ValueResolver;
import time.Duration;

/**
 * String setting read from a usable remote value first, then from the local preferences, then from
 * the default.
 */
public final class StringConfigProperty extends ConfigProperty {

    public final String key;
    public final String defaultValue;
    public final Duration expiry;

    public StringConfigProperty(String key, String defaultValue) {
        // The default must be non-null, which keeps readValue from returning null.
        Intrinsics.checkNotNullParameter(defaultValue, "default");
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
    public final Object readValue(SharedPreferences sharedPreferences) {
        String string;
        RemoteValue resolveValue = ValueResolver.resolveValue(
                RemoteConfig.getInstance(),
                this.key);
        int status = resolveValue.status;
        // Statuses 0 and 1 count as no usable remote value, so the read falls back to the
        // preferences.
        if (status == 1 || status == 0) {
            resolveValue = null;
        }
        try {
            Intrinsics.checkNotNull(resolveValue);
            string = resolveValue.getString();
        } catch (Exception e) {
            string = sharedPreferences.getString(this.key, this.defaultValue);
            // This guard ensures the result is never null.
            if (string == null) {
                string = this.defaultValue;
            }
        }
        return string;
    }

    @Override
    public final Object writeValue(SharedPreferences.Editor editor, Object value) {
        String str = (String) value;
        Intrinsics.checkNotNullParameter(editor, "preferences");
        // A null value is rejected before anything is put.
        Intrinsics.checkNotNullParameter(str, "value");
        return editor.putString(this.key, str);
    }
}
