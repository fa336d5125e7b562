/*
 * Kotlin property delegate that persists the current KeyboardModel as JSON under the fixed key
 * "currentKeyboard", yielding the constructor's default while nothing is stored. getValue and
 * setValue forward to readKeyboard and writeKeyboard, both through Preferences.INSTANCE and Gson.
 */
package com.norletor.phonekeyboard.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class KeyboardModelPreference implements ReadWriteProperty<Object, KeyboardModel> {
    public final KeyboardModel defaultValue;
    /**
     * The key is constant, so every instance shares one stored slot, and delegates built with
     * different defaults still read the same saved model.
     */
    public final String key = "currentKeyboard";

    public KeyboardModelPreference(KeyboardModel defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public final KeyboardModel getValue(Object thisRef, KProperty<?> property) {
        return readKeyboard(property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> property, KeyboardModel value) {
        writeKeyboard(property, value);
    }

    public final KeyboardModel readKeyboard(KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        String string = Preferences.INSTANCE.getSharedPref().getString(this.key, null);
        // When nothing is stored, the default instance itself is returned, not a copy.
        return string == null ? this.defaultValue : (KeyboardModel) new Gson().fromJson(string, KeyboardModel.class);
    }

    public final void writeKeyboard(KProperty<?> property, KeyboardModel value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null model is rejected with an exception before the editor is opened, so nothing is
        // written.
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = Preferences.INSTANCE.getSharedPref().edit();
        String json = new Gson().toJson(value);
        // commit writes synchronously, and its success flag is ignored.
        editor.putString(this.key, json).commit();
    }
}
