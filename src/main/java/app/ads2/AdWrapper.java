/*
 * Marker subtype of AdVariant that declares no additional methods.
 */
package app.ads2;

public interface AdWrapper extends AdVariant {
}
