package com.norletor.phonekeyboard.utils;

import N9.a_2;

import R9.o_2;

import android.content.SharedPreferences;

public final class IntPreferenceDelegate implements a_2 {
    public final String key;
    public final int defaultValue;

    public IntPreferenceDelegate(SharedPreferences preferences, String key, int i) {
        this.key = key;
        this.defaultValue = i;
    }

    @Override
    public final Object a(Object thisRef, o_2 property) {
        return readPref(property);
    }

    @Override
    public final void b(Object thisRef, Object value, o_2 property) {
        // Any Number is narrowed to int, so 3.9 is stored as 3.
        writePref(property, ((Number) value).intValue());
    }

    public final Integer readPref(o_2 property) {
        return Integer.valueOf(Preferences.INSTANCE.getSharedPref().getInt(this.key, this.defaultValue));
    }

    public final void writePref(o_2 property, int value) {
        // commit() writes synchronously on the calling thread before returning.
        Preferences.INSTANCE.getSharedPref().edit().putInt(this.key, value).commit();
    }
}
