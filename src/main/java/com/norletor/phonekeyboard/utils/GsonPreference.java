/*
 * Kotlin property delegate that stores any value as a JSON string in the shared preferences under
 * key, converting with Gson both ways. Reads yield an empty list while nothing is stored, and each
 * write replaces the stored string.
 */
package com.norletor.phonekeyboard.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class GsonPreference<T> implements ReadWriteProperty<Object, T> {
    public final Object defaultValue;
    public final String key;
    public final Type type;

    public GsonPreference(String key, Type type) {
        // The default is an empty list whatever T is, so a delegate for a non-list type also
        // starts out as an empty list.
        Object defaultValue = CollectionsKt.emptyList();
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    @Override
    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        String string = Preferences.INSTANCE.getSharedPref().getString(this.key, null);
        Object value = this.defaultValue;
        if (string != null) {
            Gson gson = new Gson();
            Type type = this.type;
            if (type == null) {
                // Without an explicit type, deserialize as the default value's class
                Intrinsics.checkNotNull(value);
                type = value.getClass();
            }
            value = gson.fromJson(string, type);
        }
        // Unchecked cast: if the stored JSON does not match T, the mismatch shows up only where
        // the caller uses the value.
        return (T) value;
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = Preferences.INSTANCE.getSharedPref().edit();
        // Gson turns a null value into the text "null", which reads back as null rather than as
        // the default list.
        String json = new Gson().toJson(value);
        editor.putString(this.key, json).commit();
    }
}
