/*
 * Matches an incoming f_2 against the one fixed at construction by calling b on the incoming value
 * with the stored one.
 */
package app.negotiation;

import v5.b_2;

import z8.f_2;
import z8.g_2;

public final class ContentTypeMatcher implements g_2 {
    public final f_2 contentType;

    public ContentTypeMatcher(f_2 contentType) {
        this.contentType = contentType;
    }

    @Override
    public final boolean a(f_2 contentType) {
        b_2.h(contentType, "contentType");
        return contentType.b(this.contentType);
    }
}
