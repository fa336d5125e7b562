/*
 * An immutable holder for the page being shown. Two states are equal exactly when their pages
 * match, and hashCode is the page's own hash, so a null page makes hashCode throw.
 */
package app.keyboard.ui;

public final class KeyboardState {
    public final KeyboardPage type;

    public KeyboardState(KeyboardPage keyboardPage) {
        this.type = keyboardPage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardState)) {
            return false;
        }
        KeyboardState keyboardState = (KeyboardState) obj;
        return this.type == keyboardState.type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyboardState(type=" + this.type + ")";
    }
}
