/*
 * Marker subtype of NativeAd2, adding no methods of its own.
 */
package app.ads2;

public interface NativeAdExt extends NativeAd2 {
}
