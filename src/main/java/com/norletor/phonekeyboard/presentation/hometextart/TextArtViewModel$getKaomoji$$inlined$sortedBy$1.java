/*
 * Orders ImageTextCategories by where each category appears in a given list: a lower index sorts
 * first. Categories missing from the list rank as Integer.MAX_VALUE, so they sort after all listed
 * ones, and two missing ones compare equal.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import kotlin.comparisons.ComparisonsKt;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.util.Comparator;
import java.util.List;

public final class TextArtViewModel$getKaomoji$$inlined$sortedBy$1<T> implements Comparator {
    /**
     * Read on every comparison and not copied. A null list throws NullPointerException on the
     * first compare.
     */
    final List sortEmoji;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Integer firstPosition;
        Integer secondPosition;
        // indexOf matches with equals and returns the first hit, so a category listed twice takes
        // its earlier position.
        int firstIndex = this.sortEmoji.indexOf(((ImageTextCategories) first).getCategory());
        if (firstIndex == -1) {
            firstPosition = null;
        } else {
            firstPosition = Integer.valueOf(firstIndex);
        }
        // Example: with the list ["A", "B"], category "B" ranks 1 and an unlisted "C" ranks
        // MAX_VALUE, so B sorts before C. Two unlisted categories tie, and a stable sort keeps
        // their original order.
        Integer firstRank = Integer.valueOf(firstPosition != null ? firstPosition.intValue() : Integer.MAX_VALUE);
        int secondIndex = this.sortEmoji.indexOf(((ImageTextCategories) second).getCategory());
        if (secondIndex == -1) {
            secondPosition = null;
        } else {
            secondPosition = Integer.valueOf(secondIndex);
        }
        return ComparisonsKt.compareValues(firstRank, Integer.valueOf(secondPosition != null ? secondPosition.intValue() : Integer.MAX_VALUE));
    }

    public TextArtViewModel$getKaomoji$$inlined$sortedBy$1(List list) {
        this.sortEmoji = list;
    }
}
