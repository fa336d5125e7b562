/*
 * A Gson exclusion policy installed by GsonProvider. It never skips a whole class and filters
 * fields by name only, so a field of any type is kept unless its name matches.
 */
package app.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class GsonExclusionStrategy implements ExclusionStrategy {

    @Override
    public final boolean shouldSkipClass(Class clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return false;
    }

    // Skips every field whose name contains "ClassLoader" or "mFlags", ignoring case
    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        Intrinsics.checkNotNullParameter(f, "f");
        String name = f.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // The substring match ignores case, so names such as parentClassLoader or MFLAGS_SET are
        // skipped too. The mFlags check runs only when the ClassLoader check fails.
        if (!StringsKt.contains(name, "ClassLoader", true)) {
            String name2 = f.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            if (!StringsKt.contains(name2, "mFlags", true)) {
                return false;
            }
        }
        return true;
    }
}
