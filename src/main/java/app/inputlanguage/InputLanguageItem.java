/*
 * Immutable value that pairs a KeyboardLanguage with two flags, isAdded and isSelected, and serves
 * as one row of InputLanguageAdapter. Equality, hashing and toString cover all three fields.
 */
package app.inputlanguage;


import kotlin.jvm.internal.Intrinsics;

import com.norletor.phonekeyboard.utils.KeyboardLanguage;


public final class InputLanguageItem {

    public final boolean isAdded;
    public final boolean isSelected;
    public final KeyboardLanguage keyboardLanguage;

    public InputLanguageItem(KeyboardLanguage keyboardLanguage, boolean isAdded, boolean isSelected) {
        this.keyboardLanguage = keyboardLanguage;
        this.isAdded = isAdded;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputLanguageItem)) {
            return false;
        }
        InputLanguageItem inputLanguageItem = (InputLanguageItem) obj;
        if (!Intrinsics.areEqual(this.keyboardLanguage, inputLanguageItem.keyboardLanguage)) {
            return false;
        }
        if (this.isAdded != inputLanguageItem.isAdded) {
            return false;
        }
        return this.isSelected == inputLanguageItem.isSelected;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (language hash × 31 + isAdded hash) × 31 + isSelected hash,
        // matching the fields that equals compares. It calls keyboardLanguage.hashCode(), so
        // keyboardLanguage must be non-null here even though equals tolerates null.
        return Boolean.hashCode(this.isSelected) + (Boolean.hashCode(this.isAdded) + this.keyboardLanguage.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        // The text starts with "InputLanguage(" rather than the class name, for example
        // InputLanguage(keyboardLanguage=..., isAdded=true, isSelected=false).
        StringBuilder builder = new StringBuilder("InputLanguage(keyboardLanguage=").append(this.keyboardLanguage).append(", isAdded=").append(this.isAdded).append(", isSelected=");
        return builder.append(this.isSelected).append(')').toString();
    }
}
