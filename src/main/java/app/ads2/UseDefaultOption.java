/*
 * Singleton dialog option printed as UseDefault, which AdRequest2 selects when mask bit 16 is set.
 * All instances are equal and share a fixed hash.
 */
package app.ads2;

public final class UseDefaultOption extends AdDialogOption {
    public static final UseDefaultOption INSTANCE = new UseDefaultOption();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UseDefaultOption)) {
            return false;
        }
        UseDefaultOption useDefaultOption = (UseDefaultOption) obj;
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 322876840;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "UseDefault";
    }
}
