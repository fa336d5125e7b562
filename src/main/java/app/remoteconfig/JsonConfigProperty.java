/*
 * Stores a config value of any object type as a string. Reads run the remote or stored string
 * through parser and then fallback, and writes run the value through serializer before putting the
 * resulting string into the editor. Errors on either side are logged with Timber and recorded in
 * Crashlytics, and a failed read returns fallback applied to defaultValue. Both read and write are
 * synchronized on the property instance.
 */
package app.remoteconfig;

import ads.DebugPageBuilder;
import android.content.SharedPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import java.time.Duration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import app.ads2.UiActionHandler;

public final class JsonConfigProperty<T> extends ConfigProperty<T> {

    public final String key;
    public final T defaultValue;
    public final Duration expiry;
    public final Function1<T, String> serializer;
    /**
     * parser and fallback are not final and can be swapped after construction. fallback sees every
     * value before it is returned, including the default.
     */
    public Function1<String, T> parser;
    public Function1<T, T> fallback;

    public JsonConfigProperty(String str, T defaultValue) {
        Intrinsics.checkNotNullParameter(str, "key");
        DebugPageBuilder serializer = new DebugPageBuilder(15);
        UiActionHandler deserializer = new UiActionHandler(defaultValue, 1);
        DebugPageBuilder debugPageBuilder = new DebugPageBuilder(16);
        this.key = str;
        this.defaultValue = defaultValue;
        this.expiry = null;
        this.serializer = serializer;
        this.parser = deserializer;
        this.fallback = debugPageBuilder;
        if (defaultValue != null && defaultValue.getClass().isPrimitive()) {
            throw new IllegalArgumentException(
                    new StringBuilder("JsonRemote does not support primitive types like ").append(defaultValue.getClass().getSimpleName()).toString());
        }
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
    public final synchronized T readValue(SharedPreferences sharedPreferences) {
        FirebaseRemoteConfigValue resolveValue = FirebaseRemoteConfig.getInstance().getValue(this.key);
        int status = resolveValue.getSource();
        // Sources 0 and 1 are dropped, so the stored preference is used instead of the remote
        // string.
        if (status == 1 || status == 0) {
            resolveValue = null;
        }
        try {
            String string;
            if (resolveValue != null) {
                string = resolveValue.asString();
            } else {
                string = sharedPreferences.getString(this.key, null);
                // With no remote value and nothing stored, defaultValue goes through fallback
                // without being parsed.
                if (string == null) {
                    return this.fallback.invoke(this.defaultValue);
                }
            }
            Timber.Forest.v("Get " + key + ": " + string);
            return this.fallback.invoke(this.parser.invoke(string));
        } catch (Exception e) {
            Timber.Forest.e(e, "Parse " + key + " failed: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return this.fallback.invoke(this.defaultValue);
        }
    }

    @Override
    public final synchronized Object writeValue(SharedPreferences.Editor editor, T value) {
        Intrinsics.checkNotNullParameter(editor, "preferences");
        try {
            String invoke = this.serializer.invoke(value);
            Timber.Forest.v("Set " + key + ": " + invoke);
            return editor.putString(this.key, invoke);
        } catch (Exception e) {
            Timber.Forest.e(e, "Set " + key + " failed: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            // On a serializer failure nothing is put into the editor, and Unit is returned in
            // place of it; the caller still applies the editor.
            return Unit.INSTANCE;
        }
    }
}
