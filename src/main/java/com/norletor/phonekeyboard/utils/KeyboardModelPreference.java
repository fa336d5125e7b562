package com.norletor.phonekeyboard.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class KeyboardModelPreference implements N9.a_2 {
    public final KeyboardModel defaultValue;
    /**
     * The key is fixed, so the delegated property's name never affects where the value is stored.
     */
    public final String key = "currentKeyboard";

    public KeyboardModelPreference(KeyboardModel defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object a(Object thisRef, R9.o_2 property) {
        return readKeyboard(property);
    }

    @Override
    public final void b(Object thisRef, Object value, R9.o_2 property) {
        writeKeyboard(property, (KeyboardModel) value);
    }

    public final KeyboardModel readKeyboard(R9.o_2 property) {
        v5.b_2.h(property, "property");
        String string = Preferences.INSTANCE.getSharedPref().getString(this.key, null);
        // A missing key returns the shared defaultValue instance. Otherwise each read parses a new
        // object, and changes to it persist only when written back.
        return string == null ? this.defaultValue : (KeyboardModel) new Gson().fromJson(string, KeyboardModel.class);
    }

    public final void writeKeyboard(R9.o_2 property, KeyboardModel value) {
        v5.b_2.h(property, "property");
        v5.b_2.h(value, "value");
        SharedPreferences.Editor editor = Preferences.INSTANCE.getSharedPref().edit();
        String json = new Gson().toJson(value);
        // commit writes synchronously and blocks the caller until the write finishes.
        editor.putString(this.key, json).commit();
    }
}
