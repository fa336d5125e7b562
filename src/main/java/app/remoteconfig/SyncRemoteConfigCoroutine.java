/*
 * Runs one sync pass without suspending. It takes every value Firebase Remote Config currently
 * holds and keeps those whose key is registered in RemoteConfigManager2.cache. It then narrows
 * these to the requested keys and writes each through a type-specific getter into a single editor.
 * After each key's write succeeds, it calls every callback in RemoteConfigManager2.pending with
 * that key. All writes go out in one apply at the end.
 */
package app.remoteconfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;


import kotlin.Unit;

/**
 * Copies the fetched remote values of registered properties into the local preferences
 * and notifies the registered callbacks for each updated key.
 */
public final class SyncRemoteConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Keys to sync; null means every registered key. For example, with a and b registered, remote
     * values for a, b and c, and keys {b}, only b is written; with null, a and b are written.
     */
    public final Set keys;

    public SyncRemoteConfigCoroutine(Set set, Continuation continuation) {
        super(2, continuation);
        this.keys = set;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SyncRemoteConfigCoroutine(this.keys, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncRemoteConfigCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SharedPreferences.Editor preferences = ((SharedPreferences) RemoteConfigManager2.lazyPreferences.getValue()).edit();
        // getAll returns the activated values keyed by parameter name. Only the keys matter for
        // filtering, since each value is read again by type below.
        Map all = FirebaseRemoteConfig.getInstance().getAll();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object entry : all.entrySet()) {
            RemoteConfigManager2.INSTANCE.getClass();
            if (RemoteConfigManager2.cache.containsKey((String) ((Map.Entry) entry).getKey())) {
                linkedHashMap.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        for (Object entry : linkedHashMap.entrySet()) {
            Set set = this.keys;
            if (set == null || set.contains((String) ((Map.Entry) entry).getKey())) {
                linkedHashMap2.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
            String str = (String) entry.getKey();
            RemoteConfigManager2.INSTANCE.getLogger().d("Basket haki-remote-config cập nhật key: " + str);
            try {
                Object cached = RemoteConfigManager2.cache.get(str);
                Intrinsics.checkNotNull(cached);
                ConfigProperty configProperty = (ConfigProperty) cached;
                Object value;
                if (configProperty instanceof JsonConfigProperty) {
                    String string = FirebaseRemoteConfig.getInstance().getString(str);
                    value = string;
                    // Only a non-empty string is written, so an empty remote string leaves the
                    // previously stored value in place while the log still shows it as empty.
                    if (string.length() > 0) {
                        preferences.putString(str, string);
                    }
                } else if (configProperty instanceof StringConfigProperty) {
                    String string = FirebaseRemoteConfig.getInstance().getString(str);
                    value = string;
                    if (string.length() > 0) {
                        preferences.putString(str, string);
                    }
                } else if (configProperty instanceof BooleanConfigProperty) {
                    value = Boolean.valueOf(FirebaseRemoteConfig.getInstance().getBoolean(str));
                    // Booleans and longs are always written. A key that Firebase cannot read as a
                    // boolean yields false and overwrites what was stored.
                    preferences.putBoolean(str, ((Boolean) value).booleanValue());
                } else if (configProperty instanceof LongConfigProperty) {
                    // A missing or non-numeric remote value reads as the default's number, else as
                    // 0 with a warning logged.
                    long longValue = FirebaseRemoteConfig.getInstance().getLong(str);
                    value = new Long(longValue);
                    preferences.putLong(str, ((Number) value).longValue());
                } else {
                    // Property types not matched above are stored as strings under the same
                    // empty-string rule.
                    String string = FirebaseRemoteConfig.getInstance().getString(str);
                    value = string;
                    if (string.length() > 0) {
                        preferences.putString(str, string);
                    }
                }
                RemoteConfigManager2.INSTANCE.getLogger().d("Basket haki-remote-config Cập nhật thành công '" + str + "': " + value);
                // Each callback gets the key only after that key's puts succeed. A callback that
                // throws ends this key in the catch and skips the later callbacks for it.
                for (Function1<String, Unit> function1 : RemoteConfigManager2.pending) {
                    Intrinsics.checkNotNull(str);
                    function1.invoke(str);
                }
            } catch (Exception e) {
                // Failures are logged and recorded per key, so the loop moves on to the next key.
                // Puts made before the failure stay in the editor.
                RemoteConfigManager2.INSTANCE.getLogger().d(e, "Basket haki-remote-config Cập nhật thất bại " + str);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // One apply publishes every key's changes together, including puts from keys whose
        // callbacks failed.
        preferences.apply();
        unit = Unit.INSTANCE;
        return unit;
    }
}
