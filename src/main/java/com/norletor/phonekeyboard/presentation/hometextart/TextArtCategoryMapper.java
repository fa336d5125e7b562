/*
 * A Function1 that casts its argument to ImageTextCategories and returns what
 * TextArtAdapter.ignoreCategories gives for it. An argument of another type fails with a
 * ClassCastException.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import functions.Function1;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

public final class TextArtCategoryMapper implements Function1 {
    @Override
    public final Object invoke(Object category) {
        return TextArtAdapter.ignoreCategories((ImageTextCategories) category);
    }
}
