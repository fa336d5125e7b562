/*
 * Kotlin property delegate that keeps one Boolean in the shared preferences under the key given at
 * construction, and yields defaultValue while that key is absent. getValue and setValue only
 * forward to readBoolean and writeBoolean, which both go through Preferences.INSTANCE.
 */
package com.norletor.phonekeyboard.utils;

import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class BooleanPreference implements ReadWriteProperty<Object, Boolean> {
    public final boolean defaultValue;
    public final String key;

    public BooleanPreference(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Boolean getValue(Object thisRef, KProperty<?> property) {
        return readBoolean(property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty<?> property, Boolean value) {
        // The value is unboxed, so a null Boolean throws NullPointerException before anything is
        // stored.
        writeBoolean(property, ((Boolean) value).booleanValue());
    }

    public final Boolean readBoolean(KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The property argument is only null-checked; the stored slot depends on key alone.
        return Boolean.valueOf(Preferences.INSTANCE.getSharedPref().getBoolean(this.key, this.defaultValue));
    }

    public final void writeBoolean(KProperty<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // commit writes synchronously before returning, and its success flag is ignored.
        Preferences.INSTANCE.getSharedPref().edit().putBoolean(this.key, value).commit();
    }
}
