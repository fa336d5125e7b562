/*
 * Backs a Float property with one SharedPreferences entry under a key fixed at construction. Reads
 * and writes go through Preferences.INSTANCE.getSharedPref().
 */
package com.norletor.phonekeyboard.utils;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class FloatPreferenceDelegate implements ReadWriteProperty<Object, Float> {
    public final String key;
    public final float defaultValue;

    public FloatPreferenceDelegate(SharedPreferences preferences, String key, float f) {
        this.key = key;
        this.defaultValue = f;
    }

    @Override
    public final Float getValue(Object thisRef, KProperty<?> property) {
        return readPref(property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> property, Float value) {
        // Unboxing through Number means a null value throws NullPointerException.
        writePref(property, ((Number) value).floatValue());
    }

    public final Float readPref(KProperty<?> property) {
        // Returns defaultValue when the key is absent. A key stored with a non-float type makes
        // getFloat throw ClassCastException.
        return Float.valueOf(Preferences.INSTANCE.getSharedPref().getFloat(this.key, this.defaultValue));
    }

    public final void writePref(KProperty<?> property, float value) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        Preferences.INSTANCE.getSharedPref().edit().putFloat(this.key, value).commit();
    }
}
