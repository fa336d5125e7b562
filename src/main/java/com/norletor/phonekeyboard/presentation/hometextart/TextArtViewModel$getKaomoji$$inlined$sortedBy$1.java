package com.norletor.phonekeyboard.presentation.hometextart;

import kotlin.comparisons.ComparisonsKt;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.util.Comparator;
import java.util.List;

/**
 * Orders categories by their position in the remote list. Categories missing from the list map to
 * Integer.MAX_VALUE and sort after all listed ones.
 */
public final class TextArtViewModel$getKaomoji$$inlined$sortedBy$1<T> implements Comparator {
    final List sortEmoji;

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        Integer valueOf;
        Integer valueOf2;
        int indexOf = this.sortEmoji.indexOf(((ImageTextCategories) t).getCategory());
        if (indexOf == -1) {
            valueOf = null;
        } else {
            valueOf = Integer.valueOf(indexOf);
        }
        // Example: with the list [b, a], b maps to 0, a to 1 and c to MAX_VALUE, giving the order
        // b, a, c. A duplicate in the list counts at its first index.
        Integer valueOf6 = Integer.valueOf(valueOf != null ? valueOf.intValue() : Integer.MAX_VALUE);
        int indexOf2 = this.sortEmoji.indexOf(((ImageTextCategories) t2).getCategory());
        if (indexOf2 == -1) {
            valueOf2 = null;
        } else {
            valueOf2 = Integer.valueOf(indexOf2);
        }
        return ComparisonsKt.compareValues(valueOf6, Integer.valueOf(valueOf2 != null ? valueOf2.intValue() : Integer.MAX_VALUE));
    }

    public TextArtViewModel$getKaomoji$$inlined$sortedBy$1(List list) {
        this.sortEmoji = list;
    }
}
