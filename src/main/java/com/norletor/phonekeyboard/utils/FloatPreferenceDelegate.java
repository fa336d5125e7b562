package com.norletor.phonekeyboard.utils;

import N9.a_2;

import R9.o_2;

import android.content.SharedPreferences;

public final class FloatPreferenceDelegate implements a_2 {
    public final String key;
    public final float defaultValue;

    /**
     * Reads and writes go through Preferences.INSTANCE under key. The preferences argument is not
     * stored.
     */
    public FloatPreferenceDelegate(SharedPreferences preferences, String key, float f) {
        this.key = key;
        this.defaultValue = f;
    }

    @Override
    public final Object a(Object thisRef, o_2 property) {
        return readPref(property);
    }

    @Override
    public final void b(Object thisRef, Object value, o_2 property) {
        // Accepts any Number and narrows it to float, so a Double loses precision.
        writePref(property, ((Number) value).floatValue());
    }

    public final Float readPref(o_2 property) {
        return Float.valueOf(Preferences.INSTANCE.getSharedPref().getFloat(this.key, this.defaultValue));
    }

    public final void writePref(o_2 property, float value) {
        // commit() writes synchronously on the calling thread before returning.
        Preferences.INSTANCE.getSharedPref().edit().putFloat(this.key, value).commit();
    }
}
