package app.remoteconfig;

import intrinsics.CoroutineSingletons;

import functions.Function1;
import functions.Function2;

import reporting.ErrorReporter;

import configaccess.RemoteConfig;

import coroutines.CoroutineScope;

import results.ResultUtils;

import app.coroutine.SuspendLambda;

import android.content.SharedPreferences;

import configstore.ConfigSource;
import configstore.ConfigValues;
import configstore.RemoteConfigStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import checks.Intrinsics;

import lang.Unit;

/**
 * Copies the fetched remote values of registered properties into the local preferences
 * and notifies the registered callbacks for each updated key.
 */
public final class SyncRemoteConfigCoroutine extends SuspendLambda implements Function2 {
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
        ResultUtils.throwOnFailure(result);
        // All writes go into this one editor and are applied together at the end.
        SharedPreferences.Editor preferences = ((SharedPreferences) RemoteConfigManager2.lazyPreferences.getValue()).edit();
        Map all = RemoteConfig.getInstance().getAll();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object entry : all.entrySet()) {
            RemoteConfigManager2.instance.getClass();
            // Only keys registered in the cache are synced. Other fetched keys are ignored.
            if (RemoteConfigManager2.cache.containsKey((String) ((Map.Entry) entry).getKey())) {
                linkedHashMap.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        for (Object entry : linkedHashMap.entrySet()) {
            Set set = this.keys;
            // A null key set means every registered key. Otherwise only the listed keys are
            // synced.
            if (set == null || set.contains((String) ((Map.Entry) entry).getKey())) {
                linkedHashMap2.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
            String str = (String) entry.getKey();
            RemoteConfigManager2.instance.getLogger().d(androidx.room.util.a_2.i("Basket haki-remote-config cập nhật key: ", str));
            try {
                Object cached = RemoteConfigManager2.cache.get(str);
                Intrinsics.checkNotNull(cached);
                ConfigProperty configProperty = (ConfigProperty) cached;
                Object value;
                if (configProperty instanceof JsonConfigProperty) {
                    String string = RemoteConfig.getInstance().getString(str);
                    value = string;
                    // An empty string is never written, so the previously stored value stays.
                    if (string.length() > 0) {
                        preferences.putString(str, string);
                    }
                } else if (configProperty instanceof StringConfigProperty) {
                    String string = RemoteConfig.getInstance().getString(str);
                    value = string;
                    if (string.length() > 0) {
                        preferences.putString(str, string);
                    }
                } else if (configProperty instanceof BooleanConfigProperty) {
                    // Booleans are always written, false included.
                    value = Boolean.valueOf(RemoteConfig.getInstance().getBoolean(str));
                    preferences.putBoolean(str, ((Boolean) value).booleanValue());
                } else if (configProperty instanceof LongConfigProperty) {
                    // The remote JSON is read directly, so a missing or non-numeric value becomes
                    // null rather than failing the key.
                    RemoteConfigStore remoteConfigStore = RemoteConfig.getInstance().remoteConfigStore;
                    ConfigSource configSource = remoteConfigStore.remoteSource;
                    ConfigValues values = configSource.getValues();
                    Long defaultLong = null;
                    Long remoteLong;
                    if (values != null) {
                        try {
                            remoteLong = values.json.getLong(str);
                        } catch (JSONException e) {
                            remoteLong = null;
                        }
                    } else {
                        remoteLong = null;
                    }
                    long longValue;
                    if (remoteLong != null) {
                        // The read is recorded only when the value came from the remote source.
                        remoteConfigStore.record(configSource.getValues(), str);
                        longValue = remoteLong;
                    } else {
                        ConfigValues defaultValues = remoteConfigStore.defaultSource.getValues();
                        if (defaultValues != null) {
                            try {
                                defaultLong = defaultValues.json.getLong(str);
                            } catch (JSONException e) {
                                // Missing or not a number: treated as absent.
                            }
                        }
                        if (defaultLong != null) {
                            longValue = defaultLong;
                        } else {
                            // With neither a remote nor a default number, a warning is logged and
                            // 0 is stored.
                            RemoteConfigStore.warnMissing(str, "Long");
                            longValue = 0L;
                        }
                    }
                    value = new Long(longValue);
                    preferences.putLong(str, ((Number) value).longValue());
                } else {
                    // Any other property type is stored as a string under the same empty-string
                    // rule.
                    String string = RemoteConfig.getInstance().getString(str);
                    value = string;
                    if (string.length() > 0) {
                        preferences.putString(str, string);
                    }
                }
                RemoteConfigManager2.instance.getLogger().d("Basket haki-remote-config Cập nhật thành công '" + str + "': " + value);
                // Every pending callback receives the key after its value is put in the editor,
                // but before apply runs.
                for (Function1 function1 : (ArrayList<Function1>) RemoteConfigManager2.pending) {
                    Intrinsics.checkNotNull(str);
                    function1.invoke(str);
                }
            } catch (Exception e) {
                // A failure on one key is logged and reported, and the loop moves on. Values
                // already put are still applied.
                RemoteConfigManager2.instance.getLogger().d(e, androidx.room.util.a_2.i("Basket haki-remote-config Cập nhật thất bại ", str));
                ErrorReporter.getInstance().report(e);
            }
        }
        // apply writes asynchronously. A single call keeps all synced keys in one batch.
        preferences.apply();
        unit = Unit.INSTANCE;
        return unit;
    }
}
