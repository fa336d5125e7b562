/*
 * Watches a view's global layout, reports once that the keyboard has appeared, and then
 * unregisters itself.
 */
package com.norletor.phonekeyboard.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function1<Boolean, Unit> listener;

    public KeyboardVisibilityListener(View view, Function1<Boolean, Unit> listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown once the visible frame is below 80% of the view height
        boolean isKeyboardShown = ((double) (rect.bottom - rect.top)) < ((double) this.view.getHeight()) * 0.8d;
        // Only a shown keyboard is reported, and the listener is removed right after, so later
        // hides or shows go unreported. With a view height of 2,000 px the limit is 1,600: a 1,500
        // px frame fires, while a 1,700 px frame leaves it waiting.
        if (isKeyboardShown) {
            this.listener.invoke(Boolean.valueOf(isKeyboardShown));
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
