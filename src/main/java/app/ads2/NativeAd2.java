/*
 * Marker subtype of AdVariant, adding no methods of its own.
 */
package app.ads2;

public interface NativeAd2 extends AdVariant {
}
