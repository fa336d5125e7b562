package app.keyboard.handlers;

import Y9.a0_2;

import analytics.Analytics;

import extensions.ViewExtensions;

import panels.ClipboardItemBinding;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.binding.ImageTextBinding;
import app.binding.KeyboardContainerBinding;

import app.keyboard.ui.KeyboardPage;
import app.keyboard.ui.KeyboardState;

/**
 * Routes toolbar clicks by the action code given at construction. Most codes log a named click
 * event and pass a KeyboardSelectionHandler whose own action code decides what happens. The pairs
 * must stay matched: for example, 1 pairs with 16 (GIPHY page) and 6 with 5 (clipboard page).
 */
public final class KeyboardToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final KeyboardIMEV2 service;

    public KeyboardToolbarClickListener(KeyboardIMEV2 keyboardIMEV2, int i) {
        this.action = i;
        this.service = keyboardIMEV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        KeyboardIMEV2 keyboardIMEV2 = this.service;
        // Codes 0 to 14 are named cases. Any other value falls to the delete-key behaviour under
        // default.
        switch (i) {
            case 0:
                a0_2 companion = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Sticker_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 12), 6);
                return;
            case 1:
                a0_2 companion2 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Gif_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 16), 6);
                return;
            case 2:
                a0_2 companion3 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Theme_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 18), 6);
                return;
            case 3:
                a0_2 companion4 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Font_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 8), 6);
                return;
            case 4:
                a0_2 companion5 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                a0_2 stateFlow = keyboardIMEV2.keyboardState;
                // This button toggles. From SPECIAL_FONT it goes to handler 14, which returns to
                // MAIN. From any other page it goes to handler 15, which opens SPECIAL_FONT.
                if (((KeyboardState) stateFlow.getValue()).type == KeyboardPage.SPECIAL_FONT) {
                    Analytics.trackClick("scKeyboard_Font_Collapse_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 14), 6);
                    return;
                } else {
                    Analytics.trackClick("scKeyboard_Font_Expand_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 15), 6);
                    return;
                }
            case 5:
                a0_2 companion6 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                ClipboardItemBinding clipboardItemBinding;
                ImageTextBinding imageTextBinding;
                TextView textView;
                KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                // Each link in this chain may be null. If any is missing, the click does nothing
                // and no event is logged.
                if (keyboardContainerBinding != null && (clipboardItemBinding = keyboardContainerBinding.extraPanel) != null && (imageTextBinding = (ImageTextBinding) clipboardItemBinding.imageTextBinding) != null && (textView = imageTextBinding.textView) != null) {
                    // KeyboardDeferredAction 2 logs the font-clear event and then re-applies the
                    // saved font through KeyboardSelectionHandler 20.
                    ViewExtensions.runOnView(textView, new KeyboardDeferredAction(keyboardIMEV2, 2));
                    return;
                }
                return;
            case 6:
                a0_2 companion7 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Clipboard_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 5), 6);
                return;
            case 7:
                a0_2 companion8 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Left_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 13), 6);
                return;
            case 8:
                a0_2 companion9 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Record_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 19), 6);
                return;
            case 9:
                a0_2 companion10 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Language_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 17), 6);
                return;
            case 10:
                a0_2 companion11 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_TextArt_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 11), 6);
                return;
            case 11:
                a0_2 companion12 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Kaomoji_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 10), 6);
                return;
            case 12:
                a0_2 companion13 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Normal_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 6), 6);
                return;
            case 13:
                a0_2 companion14 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Language_More_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 7), 6);
                return;
            case 14:
                a0_2 companion15 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_AnimatedText_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 9), 6);
                return;
            default:
                a0_2 companion16 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                // Delete key. With no selection it sends a full key press: action 0 is
                // ACTION_DOWN, 1 is ACTION_UP, and 67 is KEYCODE_DEL. Sending only the down event
                // would leave the key unreleased in the editor.
                InputConnection currentInputConnection = keyboardIMEV2.getCurrentInputConnection();
                if (currentInputConnection != null) {
                    if (TextUtils.isEmpty(currentInputConnection.getSelectedText(0))) {
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 67));
                        currentInputConnection.sendKeyEvent(new KeyEvent(1, 67));
                        return;
                    } else {
                        // When text is selected, committing an empty string replaces the selection
                        // and removes it in one step.
                        currentInputConnection.commitText("", 1);
                        return;
                    }
                }
                // Reached only when the first getCurrentInputConnection() returned null; the
                // connection is fetched again here.
                InputConnection currentInputConnection2 = keyboardIMEV2.getCurrentInputConnection();
                if (currentInputConnection2 != null) {
                    currentInputConnection2.deleteSurroundingText(1, 0);
                    return;
                }
                return;
        }
    }
}
