/*
 * Holds a GdprConsentManager created for the given Context, and rejects a null context before
 * building it.
 */
package app.ads3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentController {

    public final GdprConsentManager consent;

    public ConsentController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.consent = new GdprConsentManager(context);
    }
}
