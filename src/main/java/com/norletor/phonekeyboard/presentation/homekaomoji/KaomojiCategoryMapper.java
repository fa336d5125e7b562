/*
 * Passes each ImageTextCategories it receives to KaomojiAdapter.noOpCategoryClick and returns the
 * result. It holds no state, so one instance can be shared.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji;

import function.Function1;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

public final class KaomojiCategoryMapper implements Function1 {
    @Override // function.Function1
    public final Object invoke(Object obj) {
        return KaomojiAdapter.noOpCategoryClick((ImageTextCategories) obj);
    }
}
