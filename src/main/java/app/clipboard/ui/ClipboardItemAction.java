/*
 * Serves as the adapter's copy and delete callbacks for a ClipboardKeyboard, choosing the
 * behaviour by an action code fixed at construction. Both branches work through the keyboard's
 * mService, cast to KeyboardIMEV2, and do nothing when it is null. Copy writes the entry's text to
 * the system clipboard directly; delete starts a coroutine and returns before it finishes. Every
 * call returns Unit.
 */
package app.clipboard.ui;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.keyboard.ui.BaseKeyboardService;



import app.keyboard.ui2.DeleteClipboardMessageContinuation;


import app.keyboard.ui2.KeyboardViewModel;

public final class ClipboardItemAction implements Function1 {
    public final int action;
    public final ClipboardKeyboard keyboard;

    public ClipboardItemAction(ClipboardKeyboard clipboardKeyboard, int action) {
        this.action = action;
        this.keyboard = clipboardKeyboard;
    }

    // Action 0 copies the item to the system clipboard, any other action deletes it.
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int action = this.action;
        ClipboardKeyboard clipboardKeyboard = this.keyboard;
        ClipboardModel clipboardModel = (ClipboardModel) obj;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(clipboardKeyboard, "this$0");
                Intrinsics.checkNotNullParameter(clipboardModel, "it");
                KeyboardIMEV2 keyboardIme = (KeyboardIMEV2) clipboardKeyboard.mService;
                if (keyboardIme != null) {
                    try {
                        ClipboardManager clipboardManager = keyboardIme.getClipboardManager();
                        if (clipboardManager != null) {
                            // The order matters: tracking is switched off before setPrimaryClip,
                            // so the clip change made below happens while it is off.
                            keyboardIme.setTrackClipChange(false);
                            // The clip carries the label "text" and the entry's text as plain
                            // text.
                            ClipData newPlainText = ClipData.newPlainText("text", clipboardModel.getText());
                            clipboardManager.setPrimaryClip(newPlainText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return unit;
            default:
                Intrinsics.checkNotNullParameter(clipboardKeyboard, "this$0");
                Intrinsics.checkNotNullParameter(clipboardModel, "it");
                BaseKeyboardService baseKeyboardService = (KeyboardIMEV2) clipboardKeyboard.mService;
                if (baseKeyboardService != null) {
                    KeyboardViewModel stickerViewModel = baseKeyboardService.getStickerViewModel();
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
                    DeleteClipboardMessageContinuation clipboardDeleteTask = new DeleteClipboardMessageContinuation(stickerViewModel, clipboardModel, null);
                    // Runs the deletion on the IO dispatcher within the view model's
                    // viewModelScope; launch returns at once, so the entry may still be listed
                    // when this call returns.
                    BuildersKt.launch(stickerViewModel.viewModelScope, coroutineDispatcher, CoroutineStart.DEFAULT, clipboardDeleteTask);
                }
                return unit;
        }
    }
}
