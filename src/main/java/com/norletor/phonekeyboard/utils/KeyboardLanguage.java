/*
 * Value pair of a display name and a layout XML resource id, with equality and hashing over both
 * fields so it can be compared or used as a map key.
 */
package com.norletor.phonekeyboard.utils;

public final class KeyboardLanguage {
    public final String name;
    public final int xmlResId;

    public KeyboardLanguage(String name, int xmlResId) {
        this.name = name;
        this.xmlResId = xmlResId;
    }

    @Override
    public final String toString() {
        return "KeyboardLanguage(name=" + this.name + ", xml=" + this.xmlResId + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardLanguage)) {
            return false;
        }
        KeyboardLanguage keyboardLanguage = (KeyboardLanguage) other;
        // areEqual also accepts null names, but hashCode below would throw on a null name.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.name, keyboardLanguage.name) && this.xmlResId == keyboardLanguage.xmlResId;
    }

    @Override
    public final int hashCode() {
        // For example, name "A" (hash 65) and id 1 give 65 * 31 + 1 = 2016.
        return Integer.hashCode(this.xmlResId) + (this.name.hashCode() * 31);
    }
}
