/*
 * Copies every entry of a map into a Ktor HeadersBuilder and returns Unit.
 */
package com.norletor.phonekeyboard.utils;

import io.ktor.http.HeadersBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;
import java.util.Set;


public final class HeadersApplier implements Function1 {
    public final int type;
    public final Map headers;

    public HeadersApplier(int i, Map map) {
        this.type = i;
        this.headers = map;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        HeadersBuilder builder = (HeadersBuilder) p1;
        // Both type branches append the same way. Append adds rather than replaces, so a name
        // already in the builder keeps its old values too. An empty map adds nothing, and a
        // non-String key or value throws ClassCastException.
        switch (this.type) {
            case 0:
                for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                    builder.append((String) entry.getKey(), (String) entry.getValue());
                }
                return unit;
            default:
                for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                    builder.append((String) entry.getKey(), (String) entry.getValue());
                }
                return unit;
        }
    }
}
