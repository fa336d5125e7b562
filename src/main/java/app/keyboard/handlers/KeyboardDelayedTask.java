package app.keyboard.handlers;

import V9.Q_2;

import Y9.a0_2;

import t5.r_2;

import app.keyboard.ui.KeyboardPage;
import app.keyboard.ui.KeyboardState;
import app.keyboard.ui.KeyboardTintJob;

import app.binding.KeyboardContainerBinding;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

/**
 * Runnable whose action code selects the work. Code 0 restores the main-page appearance, and any
 * other code clears the swipe flag.
 */
public final class KeyboardDelayedTask implements Runnable {
    public final int action;
    public final KeyboardIMEV2 service;

    public KeyboardDelayedTask(KeyboardIMEV2 keyboardIMEV2, int i) {
        this.action = i;
        this.service = keyboardIMEV2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        KeyboardIMEV2 keyboardIMEV2 = this.service;
        switch (i) {
            case 0:
                a0_2 companion = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                if (keyboardContainerBinding != null) {
                    // The tint job runs in serviceScope with a fresh MAIN state. When binding is
                    // null, nothing is launched.
                    r_2.e0(keyboardIMEV2.serviceScope, Q_2.c, null, new KeyboardTintJob(keyboardContainerBinding, keyboardIMEV2, new KeyboardState(KeyboardPage.MAIN), null), 2);
                    return;
                }
                return;
            default:
                a0_2 companion2 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                // Clears swipeInProgress when this runnable runs.
                keyboardIMEV2.swipeInProgress = false;
                return;
        }
    }
}
