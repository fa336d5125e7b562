/*
 * AdListener subclass that overrides nothing, keeping every default callback.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdListener extends AdListener {
}
