/*
 * A value type for category tabs. Equality and hash cover both the category and the selected flag,
 * so a list differ treats a tab whose selection flipped as changed content.
 */
package emoji;

import app.keyboard.ui2.EmojiCategoryContent;

/**
 * One tab of the emoji category bar: the category and whether it is the one shown.
 */
public final class EmojiCategorySelected {
    public final EmojiCategoryContent content;
    public final boolean selected;

    public EmojiCategorySelected(EmojiCategoryContent content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiCategorySelected)) {
            return false;
        }
        EmojiCategorySelected other = (EmojiCategorySelected) obj;
        return this.selected == other.selected && this.content.equals(other.content);
    }

    @Override
    public final int hashCode() {
        // Combines the two fields that equals compares, so equal tabs always hash alike.
        return this.content.hashCode() * 31 + (this.selected ? 1 : 0);
    }
}
