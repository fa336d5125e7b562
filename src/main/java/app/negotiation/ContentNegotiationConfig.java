/*
 * Holds a set built from i_2.a and h_2.b, plus a converter list that starts empty.
 */
package app.negotiation;

import S9.k_2;

import java.util.ArrayList;
import java.util.Set;

import app.negotiation.h_2;
import app.negotiation.i_2;

import z9.o_2;

public final class ContentNegotiationConfig {
    public final Set supportedTypes = o_2.o0(k_2.S0(i_2.a, h_2.b));
    public final ArrayList converters = new ArrayList<>();
}
