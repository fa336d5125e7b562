package app.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import T9.n_2;

import v5.b_2;

public final class GsonExclusionStrategy implements ExclusionStrategy {

    /**
     * No class is ever excluded as a whole; only the field-name check below filters anything.
     */
    @Override
    public final boolean shouldSkipClass(Class clazz) {
        b_2.h(clazz, "clazz");
        return false;
    }

    // Skips every field whose name contains "ClassLoader" or "mFlags", ignoring case
    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        b_2.h(f, "f");
        String name = f.getName();
        b_2.g(name, "getName(...)");
        // The same field name is read again for the second test, so either match alone skips the
        // field.
        if (!n_2.a0(name, "ClassLoader", true)) {
            String name2 = f.getName();
            b_2.g(name2, "getName(...)");
            if (!n_2.a0(name2, "mFlags", true)) {
                return false;
            }
        }
        return true;
    }
}
