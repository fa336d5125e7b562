package app.remoteconfig;

import ads.DebugPageBuilder;
import android.content.SharedPreferences;
import checks.Intrinsics;
import configaccess.RemoteConfig;
import configstore.RemoteValue;
import configvalues.ValueResolver;
import functions.Function1;
import lang.Unit;
import reporting.ErrorReporter;
import time.Duration;
import timber.log.Timber;
import app.ads2.UiActionHandler;

/**
 * Setting kept as a serialized string. Every value returned, including the default, passes through
 * fallback first.
 */
public final class JsonConfigProperty extends ConfigProperty {

    public final String key;
    public final Object defaultValue;
    public final Duration expiry;
    public final Function1 serializer;
    public final Function1 deserializer;
    public Function1 fallback;

    public JsonConfigProperty(String str, Object defaultValue) {
        Intrinsics.checkNotNullParameter(str, "key");
        DebugPageBuilder serializer = new DebugPageBuilder(15);
        UiActionHandler deserializer = new UiActionHandler(defaultValue, 1);
        DebugPageBuilder debugPageBuilder = new DebugPageBuilder(16);
        this.key = str;
        this.defaultValue = defaultValue;
        this.expiry = null;
        this.serializer = serializer;
        this.deserializer = deserializer;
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
    public final synchronized Object readValue(SharedPreferences sharedPreferences) {
        RemoteValue resolveValue = ValueResolver.resolveValue(
                RemoteConfig.getInstance(),
                this.key);
        int status = resolveValue.status;
        // Statuses 0 and 1 count as no usable remote value.
        if (status == 1 || status == 0) {
            resolveValue = null;
        }
        try {
            String string;
            if (resolveValue != null) {
                string = resolveValue.getString();
            } else {
                string = sharedPreferences.getString(this.key, null);
                // When nothing is stored locally, the default is returned without parsing or
                // logging.
                if (string == null) {
                    return this.fallback.invoke(this.defaultValue);
                }
            }
            Timber.Forest.v("Get " + key + ": " + string);
            return this.fallback.invoke(this.deserializer.invoke(string));
        } catch (Exception e) {
            Timber.Forest.e(e, "Parse " + key + " failed: " + e.getMessage());
            ErrorReporter.getInstance().report(e);
            return this.fallback.invoke(this.defaultValue);
        }
    }

    @Override
    public final synchronized Object writeValue(SharedPreferences.Editor editor, Object value) {
        Intrinsics.checkNotNullParameter(editor, "preferences");
        try {
            String invoke = (String) this.serializer.invoke(value);
            Timber.Forest.v("Set " + key + ": " + invoke);
            return editor.putString(this.key, invoke);
        } catch (Exception e) {
            Timber.Forest.e(e, "Set " + key + " failed: " + e.getMessage());
            ErrorReporter.getInstance().report(e);
            return Unit.INSTANCE;
        }
    }
}
