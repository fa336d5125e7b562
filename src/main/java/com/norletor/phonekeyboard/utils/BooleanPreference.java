package com.norletor.phonekeyboard.utils;

public final class BooleanPreference implements N9.a_2 {
    public final boolean defaultValue;
    public final String key;

    public BooleanPreference(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object a(Object thisRef, R9.o_2 property) {
        return readBoolean(property);
    }

    @Override
    public final void b(Object thisRef, Object value, R9.o_2 property) {
        // A null value throws when it is unboxed.
        writeBoolean(property, ((Boolean) value).booleanValue());
    }

    public final Boolean readBoolean(R9.o_2 property) {
        v5.b_2.h(property, "property");
        // A missing key returns defaultValue without storing it.
        return Boolean.valueOf(Preferences.INSTANCE.getSharedPref().getBoolean(this.key, this.defaultValue));
    }

    public final void writeBoolean(R9.o_2 property, boolean value) {
        v5.b_2.h(property, "property");
        // commit blocks the caller until the write finishes.
        Preferences.INSTANCE.getSharedPref().edit().putBoolean(this.key, value).commit();
    }
}
