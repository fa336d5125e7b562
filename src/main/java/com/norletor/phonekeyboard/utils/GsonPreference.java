package com.norletor.phonekeyboard.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonPreference implements N9.a_2 {
    public final Object defaultValue;
    public final String key;
    public final Type type;

    public GsonPreference(String key, Type type) {
        // The default is always this fixed value; callers cannot supply their own.
        z9.q_2 defaultValue = z9.q_2.a;
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    @Override
    public final Object a(Object thisRef, R9.o_2 property) {
        v5.b_2.h(property, "property");
        // Only a missing key yields the default; a stored value is parsed anew on every read.
        String string = Preferences.INSTANCE.getSharedPref().getString(this.key, null);
        Object value = this.defaultValue;
        if (string != null) {
            Gson gson = new Gson();
            Type type = this.type;
            if (type == null) {
                // Without an explicit type, deserialize as the default value's class
                v5.b_2.e(value);
                type = value.getClass();
            }
            value = gson.fromJson(string, type);
        }
        return value;
    }

    @Override
    public final void b(Object thisRef, Object value, R9.o_2 property) {
        v5.b_2.h(property, "property");
        SharedPreferences.Editor editor = Preferences.INSTANCE.getSharedPref().edit();
        // Gson serializes using the value's runtime class. A null value is stored as the JSON text
        // null, which reads back as null rather than the default.
        String json = new Gson().toJson(value);
        editor.putString(this.key, json).commit();
    }
}
