package app.clipboard.ui;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.keyboard.ui.BaseKeyboardService;

import L9.l_2;

import t5.r_2;

import v5.b_2;

import V9.Q_2;

import viewmodel.ClipboardDeleteTask;
import app.keyboard.ui2.KeyboardViewModel;

import y9.w_2;

/**
 * The adapter calls this with a ClipboardModel. action picks copy or delete, and both paths return
 * the unit value.
 */
public final class ClipboardItemAction implements l_2 {
    public final int action;
    public final ClipboardKeyboard keyboard;

    public ClipboardItemAction(ClipboardKeyboard clipboardKeyboard, int action) {
        this.action = action;
        this.keyboard = clipboardKeyboard;
    }

    // Action 0 copies the item to the system clipboard, any other action deletes it.
    @Override
    public final Object invoke(Object obj) {
        w_2 unit = w_2.a;
        int action = this.action;
        ClipboardKeyboard clipboardKeyboard = this.keyboard;
        ClipboardModel clipboardModel = (ClipboardModel) obj;
        switch (action) {
            case 0:
                b_2.h(clipboardKeyboard, "this$0");
                b_2.h(clipboardModel, "it");
                // With no service attached, a tap does nothing.
                KeyboardIMEV2 keyboardIme = (KeyboardIMEV2) clipboardKeyboard.keyboardIme;
                if (keyboardIme != null) {
                    try {
                        ClipboardManager clipboardManager = keyboardIme.clipboardManager;
                        if (clipboardManager != null) {
                            // The flag is set false before setPrimaryClip, so it is already false
                            // when the clipboard changes.
                            keyboardIme.trackClipChange = false;
                            ClipData newPlainText = ClipData.newPlainText("text", clipboardModel.getText());
                            clipboardManager.setPrimaryClip(newPlainText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return unit;
            default:
                b_2.h(clipboardKeyboard, "this$0");
                b_2.h(clipboardModel, "it");
                BaseKeyboardService baseKeyboardService = (KeyboardIMEV2) clipboardKeyboard.keyboardIme;
                // As with copy, nothing happens when no service is attached.
                if (baseKeyboardService != null) {
                    KeyboardViewModel stickerViewModel = baseKeyboardService.getStickerViewModel();
                    ba.c_2 coroutineDispatcher = Q_2.c;
                    ClipboardDeleteTask clipboardDeleteTask = new ClipboardDeleteTask(stickerViewModel, clipboardModel, null);
                    // The delete runs as a coroutine in the view model's scope on dispatcher c, so
                    // the click returns before the item is removed.
                    r_2.e0(stickerViewModel.scope, coroutineDispatcher, null, clipboardDeleteTask, 2);
                }
                return unit;
        }
    }
}
