/*
 * Exposes one remote config string. A Firebase value from a source other than 0 or 1 is returned
 * as is; otherwise the stored preference is returned or, failing that, the non-null default.
 */
package app.remoteconfig;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import java.time.Duration;

public final class StringConfigProperty extends ConfigProperty<String> {

    public final String key;
    public final String defaultValue;
    public final Duration expiry;

    public StringConfigProperty(String key, String defaultValue) {
        // A null default is rejected here, which lets readValue return a non-null result.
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
    public final String readValue(SharedPreferences sharedPreferences) {
        String string;
        FirebaseRemoteConfigValue resolveValue = FirebaseRemoteConfig.getInstance().getValue(this.key);
        int status = resolveValue.getSource();
        if (status == 1 || status == 0) {
            resolveValue = null;
        }
        try {
            Intrinsics.checkNotNull(resolveValue);
            string = resolveValue.asString();
        } catch (Exception e) {
            string = sharedPreferences.getString(this.key, this.defaultValue);
            // Guards the case where getString still yields null, so the method never returns null.
            if (string == null) {
                string = this.defaultValue;
            }
        }
        return string;
    }

    @Override
    public final Object writeValue(SharedPreferences.Editor editor, String value) {
        String str = (String) value;
        Intrinsics.checkNotNullParameter(editor, "preferences");
        // A null value is rejected before anything reaches the editor. The returned editor is
        // applied by the caller, not here.
        Intrinsics.checkNotNullParameter(str, "value");
        return editor.putString(this.key, str);
    }
}
