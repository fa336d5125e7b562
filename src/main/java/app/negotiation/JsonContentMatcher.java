/*
 * Stateless content-type matcher shared through INSTANCE.
 */
package app.negotiation;

import T9.n_2;

import v5.b_2;

import z8.d_2;
import z8.f_2;
import z8.g_2;

public final class JsonContentMatcher implements g_2 {
    public static final JsonContentMatcher INSTANCE = new JsonContentMatcher();

    // Matches JSON itself and any "application/...+json" type, ignoring parameters.
    @Override
    public final boolean a(f_2 contentType) {
        b_2.h(contentType, "contentType");
        if (contentType.b(d_2.a)) {
            return true;
        }
        // When b is non-empty the value is rebuilt from c and d alone, so b never reaches the text
        // tested below.
        if (!contentType.b.isEmpty()) {
            contentType = new f_2(contentType.c, contentType.d);
        }
        String text = contentType.toString();
        // Both string tests must pass for a match.
        return n_2.D0(text, "application/", false) && n_2.d0(text, "+json", false);
    }
}
