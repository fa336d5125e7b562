package app.keyboard.handlers;

import L9.l_2;

import Y9.a0_2;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.binding.KeyboardContainerBinding;

/**
 * Forwards a chosen category to one of two image-text keyboards. Codes 0 and 1 target
 * secondImageTextKeyboard, while 2 and any higher code target imageTextKeyboard. Even codes select
 * the category and odd codes reload it.
 */
public final class ImageTextCategoryCallback implements l_2 {
    public final int action;
    public final KeyboardContainerBinding binding;

    public ImageTextCategoryCallback(KeyboardContainerBinding keyboardContainerBinding, int i) {
        this.action = i;
        this.binding = keyboardContainerBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyboardContainerBinding keyboardContainerBinding = this.binding;
        // obj is cast before the switch, so every action code expects an ImageTextCategories
        // argument.
        ImageTextCategories category = (ImageTextCategories) obj;
        a0_2 companion = KeyboardIMEV2.Companion;
        y9.w_2 unit = y9.w_2.a;
        switch (this.action) {
            case 0:
                v5.b_2.h(keyboardContainerBinding, "$this_apply");
                v5.b_2.h(category, "category");
                keyboardContainerBinding.secondImageTextKeyboard.selectCategory(category);
                return unit;
            case 1:
                v5.b_2.h(keyboardContainerBinding, "$this_apply");
                v5.b_2.h(category, "category");
                keyboardContainerBinding.secondImageTextKeyboard.reloadCategory(category);
                return unit;
            case 2:
                v5.b_2.h(keyboardContainerBinding, "$this_apply");
                v5.b_2.h(category, "category");
                keyboardContainerBinding.imageTextKeyboard.selectCategory(category);
                return unit;
            default:
                v5.b_2.h(keyboardContainerBinding, "$this_apply");
                v5.b_2.h(category, "category");
                keyboardContainerBinding.imageTextKeyboard.reloadCategory(category);
                return unit;
        }
    }
}
