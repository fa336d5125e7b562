/*
 * Holds one shared Gson instance, built once when the class initializes, with
 * GsonExclusionStrategy attached so every caller serializes with the same field filter.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

public abstract class GsonProvider {
    public static final Gson gson;

    static {
        Gson create = new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy()).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        gson = create;
    }
}
