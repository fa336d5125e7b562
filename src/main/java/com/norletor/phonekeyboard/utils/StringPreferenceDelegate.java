package com.norletor.phonekeyboard.utils;

import N9.a_2;

import R9.o_2;

import android.content.SharedPreferences;

public final class StringPreferenceDelegate implements a_2 {
    public final String key;
    public final String defaultValue;

    public StringPreferenceDelegate(String str, SharedPreferences preferences, String str2) {
        this.key = str;
        this.defaultValue = str2;
    }

    @Override
    public final Object a(Object thisRef, o_2 property) {
        return readPref(property);
    }

    @Override
    public final void b(Object thisRef, Object value, o_2 property) {
        writePref(property, (String) value);
    }

    public final String readPref(o_2 property) {
        String string = Preferences.INSTANCE.getSharedPref().getString(this.key, this.defaultValue);
        // A null result, for example when null was given as the default, falls back to
        // defaultValue. Callers only get null when defaultValue itself is null.
        return string == null ? this.defaultValue : string;
    }

    public final void writePref(o_2 property, String value) {
        // commit() writes synchronously on the calling thread before returning.
        Preferences.INSTANCE.getSharedPref().edit().putString(this.key, value).commit();
    }
}
