/*
 * Marker subtype of NativeAd2 that declares no additional methods.
 */
package app.ads2;

public interface InterstitialAd2 extends NativeAd2 {
}
