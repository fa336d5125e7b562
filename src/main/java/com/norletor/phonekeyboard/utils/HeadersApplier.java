package com.norletor.phonekeyboard.utils;

import y9.w_2;

import java.util.Map;
import java.util.Set;

import L9.l_2;

public final class HeadersApplier implements l_2 {
    public final int type;
    public final Map headers;

    public HeadersApplier(int i, Map map) {
        this.type = i;
        this.headers = map;
    }

    @Override
    public final Object invoke(Object p1) {
        w_2 unit = w_2.a;
        O8.r_2 builder = (z8.p_2) p1;
        // Both types add every map entry to the builder in the map's iteration order. Keys and
        // values must be Strings or the casts throw.
        switch (this.type) {
            case 0:
                for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                    builder.d((String) entry.getKey(), (String) entry.getValue());
                }
                return unit;
            default:
                for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                    builder.d((String) entry.getKey(), (String) entry.getValue());
                }
                return unit;
        }
    }
}
