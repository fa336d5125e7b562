/*
 * Marker subtype of HakiAd that declares no additional methods.
 */
package app.ads2;

public interface PlatformAd extends HakiAd {
}
