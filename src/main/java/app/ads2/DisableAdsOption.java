/*
 * Singleton dialog option printed as Disable. Any two instances compare equal and share one
 * constant hash, so value equality and reference equality agree.
 */
package app.ads2;

public final class DisableAdsOption extends AdDialogOption {
    public static final DisableAdsOption INSTANCE = new DisableAdsOption();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisableAdsOption)) {
            return false;
        }
        DisableAdsOption disableAdsOption = (DisableAdsOption) obj;
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1289991866;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Disable";
    }
}
