/*
 * Holds one emoji category together with the emoji from its asset file that the device can draw,
 * as built by LoadEmojiCategoriesContinuation; two instances are equal when both the category and
 * the list match.
 */
package app.keyboard.ui2;

import com.norletor.phonekeyboard.keyboard.emoji.EmojiCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategoryContent {

    public final EmojiCategory emojiCategory;

    public final List emojiList;

    /**
     * The list reference is stored as passed, not copied, so later changes to it show through this
     * object.
     */
    public EmojiCategoryContent(EmojiCategory emojiCategory, ArrayList emojiList) {
        this.emojiCategory = emojiCategory;
        this.emojiList = emojiList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiCategoryContent)) {
            return false;
        }
        EmojiCategoryContent emojiCategoryContent = (EmojiCategoryContent) obj;
        if (!Intrinsics.areEqual(this.emojiCategory, emojiCategoryContent.emojiCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emojiList, emojiCategoryContent.emojiList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the category hash plus the list hash, matching the
        // fields equals compares; the list hash depends on every element in order.
        return this.emojiList.hashCode() + (this.emojiCategory.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmojiCategoryContent(emojiCategory=");
        sb.append(this.emojiCategory);
        sb.append(", emojiList=");
        sb.append(this.emojiList);
        sb.append(')');
        return sb.toString();
    }
}
