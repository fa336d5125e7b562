/*
 * Base delegate for config-backed properties. Subclasses supply the key, an optional expiry and
 * the typed read and write against SharedPreferences. This class takes the preferences from
 * RemoteConfigManager2, purges an expired entry before each read and hands each write to a
 * background coroutine. register adds the property to RemoteConfigManager2.cache, which is what
 * lets SyncRemoteConfigCoroutine copy fetched values for its key.
 */
package app.remoteconfig;

import android.content.SharedPreferences;
import app.core.ScopesKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import java.time.Duration;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class ConfigProperty<T> implements ReadWriteProperty<Object, T> {

    public ConfigProperty() {
    }

    public abstract String getKey();
    public abstract Duration getExpiry();
    public abstract T readValue(SharedPreferences sharedPreferences);
    public abstract Object writeValue(SharedPreferences.Editor editor, T value);

    @Override
    public final T getValue(Object thisRef, KProperty<?> kProperty) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        RemoteConfigManager2.INSTANCE.getClass();
        SharedPreferences prefs = ((SharedPreferences) RemoteConfigManager2.lazyPreferences.getValue());
        Intrinsics.checkNotNullExpressionValue(prefs, "getValue(...)");
        // A stored value whose expiry time has passed is removed before reading.
        long expiredAt = prefs.getLong(this.getKey() + "_expired_at", 0L);
        // A zero timestamp means none was stored. apply updates the in-memory map at once, so
        // readValue below already sees the removal.
        if (expiredAt > 0 && expiredAt < System.currentTimeMillis()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(this.getKey());
            editor.remove(this.getKey() + "_expired_at");
            editor.apply();
        }
        return readValue(prefs);
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> kProperty, T newValue) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        // The write runs later on the IO dispatcher in PutValueCoroutine, so setValue never
        // blocks, and a read right after it may still return the old value.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PutValueCoroutine(this, newValue, null));
    }

    public final void register(KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        RemoteConfigManager2.INSTANCE.getClass();
        RemoteConfigManager2.cache.put(this.getKey(), this);
    }
}
