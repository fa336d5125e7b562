/*
 * Routes a category picked in an image-text picker to the kaomoji or text-art keyboard held by a
 * container binding, selecting or reloading it according to a code fixed at construction. The
 * binding and code are stored once and read on every invoke, which always returns Unit.
 */
package app.keyboard.handlers;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

/**
 * Forwards a chosen category to one of two image-text keyboards. Codes 0 and 1 target
 * kaomojiKeyboard, while 2 and any higher code target textArtKeyboard. Even codes select
 * the category and odd codes reload it.
 */
public final class ImageTextCategoryCallback implements Function1 {
    /**
     * Dispatch code read by invoke. Only 0, 1 and 2 have their own branch, and every other value,
     * negative ones included, reloads on textArtKeyboard, so a code of 4 reloads rather than
     * selects.
     */
    public final int action;
    public final KeyboardContainerBinding binding;

    public ImageTextCategoryCallback(KeyboardContainerBinding keyboardContainerBinding, int i) {
        this.action = i;
        this.binding = keyboardContainerBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyboardContainerBinding keyboardContainerBinding = this.binding;
        // The argument is cast without a check, so anything other than an ImageTextCategories
        // fails here with a ClassCastException. A null passes the cast and is rejected by the
        // checkNotNullParameter call in its branch.
        ImageTextCategories category = (ImageTextCategories) obj;
        KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(keyboardContainerBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(category, "category");
                keyboardContainerBinding.kaomojiKeyboard.selectCategory(category);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(keyboardContainerBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(category, "category");
                keyboardContainerBinding.kaomojiKeyboard.reloadCategory(category);
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(keyboardContainerBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(category, "category");
                keyboardContainerBinding.textArtKeyboard.selectCategory(category);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(keyboardContainerBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(category, "category");
                keyboardContainerBinding.textArtKeyboard.reloadCategory(category);
                return unit;
        }
    }
}
