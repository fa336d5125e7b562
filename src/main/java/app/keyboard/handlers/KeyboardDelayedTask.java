/*
 * Runs one of two deferred steps on the input method service, picked by a code fixed at
 * construction. Code 0 starts a tint job for the main page on the IO dispatcher. Any other code
 * clears the swipe-in-progress flag.
 */
package app.keyboard.handlers;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.keyboard.ui.KeyboardPage;
import app.keyboard.ui.KeyboardState;
import app.keyboard.ui.KeyboardTintJob;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

/**
 * Used as a Runnable, so run takes no argument and all its input comes from the two final fields.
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
                KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                if (keyboardContainerBinding != null) {
                    // The tint job runs in the service's scope with a fresh MAIN state. When binding is
                    // null, nothing is launched.
                    BuildersKt.launch(keyboardIMEV2.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new KeyboardTintJob(keyboardContainerBinding, keyboardIMEV2, new KeyboardState(KeyboardPage.MAIN)));
                    return;
                }
                return;
            default:
                KeyboardIMEV2.Companion companion2 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // Negative codes and every value above 0 land here, so only an exact 0 launches
                // the tint job.
                keyboardIMEV2.setSwipeInProgress(false);
                return;
        }
    }
}
