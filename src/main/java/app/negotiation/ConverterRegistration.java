/*
 * Groups a j_2 registration with the f_2 content type and g_2 matcher given alongside it; all
 * three are fixed at construction.
 */
package app.negotiation;

import M8.j_2;

import z8.f_2;
import z8.g_2;

public final class ConverterRegistration {
    public final j_2 registration;
    public final f_2 contentType;
    public final g_2 matcher;

    public ConverterRegistration(j_2 registration, f_2 contentType, g_2 matcher) {
        this.registration = registration;
        this.contentType = contentType;
        this.matcher = matcher;
    }
}
