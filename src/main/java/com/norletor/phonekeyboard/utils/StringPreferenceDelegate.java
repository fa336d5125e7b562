/*
 * Backs a String property with one SharedPreferences entry under a key fixed at construction,
 * reading and writing through Preferences.INSTANCE.getSharedPref(). The constructor order is key,
 * preferences, default.
 */
package com.norletor.phonekeyboard.utils;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class StringPreferenceDelegate implements ReadWriteProperty<Object, String> {
    public final String key;
    public final String defaultValue;

    public StringPreferenceDelegate(String str, SharedPreferences preferences, String str2) {
        this.key = str;
        this.defaultValue = str2;
    }

    @Override
    public final String getValue(Object thisRef, KProperty<?> property) {
        return readPref(property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> property, String value) {
        // A null value makes putString remove the key, so the next read returns defaultValue.
        writePref(property, (String) value);
    }

    public final String readPref(KProperty<?> property) {
        String string = Preferences.INSTANCE.getSharedPref().getString(this.key, this.defaultValue);
        // getString already falls back to defaultValue for an absent key. The null check
        // substitutes defaultValue again, which is null only if it was constructed as null.
        return string == null ? this.defaultValue : string;
    }

    public final void writePref(KProperty<?> property, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        Preferences.INSTANCE.getSharedPref().edit().putString(this.key, value).commit();
    }
}
