/*
 * Backs an Integer property with one SharedPreferences entry under a key fixed at construction.
 * Reads and writes go through Preferences.INSTANCE.getSharedPref().
 */
package com.norletor.phonekeyboard.utils;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class IntPreferenceDelegate implements ReadWriteProperty<Object, Integer> {
    public final String key;
    public final int defaultValue;

    public IntPreferenceDelegate(SharedPreferences preferences, String key, int i) {
        this.key = key;
        this.defaultValue = i;
    }

    @Override
    public final Integer getValue(Object thisRef, KProperty<?> property) {
        return readPref(property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> property, Integer value) {
        // Unboxing through Number means a null value throws NullPointerException.
        writePref(property, ((Number) value).intValue());
    }

    public final Integer readPref(KProperty<?> property) {
        // Returns defaultValue when the key is absent. A key stored with a non-int type makes
        // getInt throw ClassCastException.
        return Integer.valueOf(Preferences.INSTANCE.getSharedPref().getInt(this.key, this.defaultValue));
    }

    public final void writePref(KProperty<?> property, int value) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        Preferences.INSTANCE.getSharedPref().edit().putInt(this.key, value).commit();
    }
}
