/*
 * Marker subtype of PlatformAd with no members of its own.
 */
package app.ads2;

public interface NetworkAd extends PlatformAd {
}
