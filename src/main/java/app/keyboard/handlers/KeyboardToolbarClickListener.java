/*
 * Handles clicks on the keyboard's toolbar buttons for the input method service, with a code fixed
 * at construction choosing the button. Most codes only log a named click event through
 * Analytics.logEvent and pass along a KeyboardSelectionHandler whose own code does the work, so
 * changing a button's behavior means changing that handler's branch. Code 4 picks between two
 * handlers based on the current page in stateFlow. Code 5 defers the font clear through a View
 * post. The default code deletes text through the current InputConnection.
 */
package app.keyboard.handlers;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.analytics.Analytics;

import app.ads2.AdRequest2;
import kotlin.Unit;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import app.binding.ImageTextBinding;

import com.norletor.phonekeyboard.databinding.KeyboardFontToolbarBinding;
import com.norletor.phonekeyboard.databinding.KeyboardNormalFontBinding;
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import app.keyboard.ui.KeyboardPage;
import app.keyboard.ui.KeyboardState;

public final class KeyboardToolbarClickListener implements View.OnClickListener {
    /**
     * Button code: 0 to 14 have their own branches, and any other value, negative ones included,
     * acts as delete.
     */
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
        switch (i) {
            case 0:
                KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The Sticker button uses handler code 12, which switches to the STICKER page. The
                // parameter lambda adds no event parameters, as in every branch of this listener.
                Analytics.logEvent("scKeyboard_Sticker_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 12));
                return;
            case 1:
                KeyboardIMEV2.Companion companion2 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The Gif and Theme buttons map to handler codes 16 and 18, and code 18 also
                // refreshes the theme picker after switching to CHOOSE_THEME.
                Analytics.logEvent("scKeyboard_Gif_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 16));
                return;
            case 2:
                KeyboardIMEV2.Companion companion3 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Analytics.logEvent("scKeyboard_Theme_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 18));
                return;
            case 3:
                KeyboardIMEV2.Companion companion4 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The Font button uses handler code 8, which toggles specialFontFlow and returns
                // to MAIN.
                Analytics.logEvent("scKeyboard_Font_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 8));
                return;
            case 4:
                KeyboardIMEV2.Companion companion5 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                MutableStateFlow stateFlow = keyboardIMEV2.stateFlow;
                // This acts as a toggle between two pages. On SPECIAL_FONT, the collapse event
                // leads to code 14 and MAIN. On any other page, the expand event leads to code 15
                // and SPECIAL_FONT.
                if (((KeyboardState) stateFlow.getValue()).type == KeyboardPage.SPECIAL_FONT) {
                    Analytics.logEvent("scKeyboard_Font_Collapse_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 14));
                    return;
                } else {
                    Analytics.logEvent("scKeyboard_Font_Expand_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 15));
                    return;
                }
            case 5:
                KeyboardIMEV2.Companion companion6 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                KeyboardFontToolbarBinding clipboardItemBinding;
                KeyboardNormalFontBinding imageTextBinding;
                TextView textView;
                KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                // Every link from the binding down to the label TextView must be non-null. The
                // label is used only for its post queue, so the clear runs on a later pass of the
                // UI thread's message queue rather than inside this click.
                if (keyboardContainerBinding != null && (clipboardItemBinding = keyboardContainerBinding.fontToolbar) != null && (imageTextBinding = clipboardItemBinding.normalFont) != null && (textView = imageTextBinding.label) != null) {
                    // KeyboardDeferredAction code 2 falls into its default branch, which logs the
                    // font-clear event and passes KeyboardSelectionHandler code 20 as the
                    // callback.
                    textView.post(() -> new KeyboardDeferredAction(keyboardIMEV2, 2).invoke());
                    return;
                }
                return;
            case 6:
                KeyboardIMEV2.Companion companion7 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Analytics.logEvent("scKeyboard_Clipboard_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 5));
                return;
            case 7:
                KeyboardIMEV2.Companion companion8 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The Left button ends in handler code 13, which hides the keyboard window.
                Analytics.logEvent("scKeyboard_Left_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 13));
                return;
            case 8:
                KeyboardIMEV2.Companion companion9 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Analytics.logEvent("scKeyboard_Record_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 19));
                return;
            case 9:
                KeyboardIMEV2.Companion companion10 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The Language button uses code 17, which shows the LANGUAGE page and refreshes
                // the language list. Language More, below, instead reaches handler code 7, which
                // hides the window and opens a destination in the app's navigation graph.
                Analytics.logEvent("scKeyboard_Language_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 17));
                return;
            case 10:
                KeyboardIMEV2.Companion companion11 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The TextArt and Kaomoji buttons map to handler codes 11 and 10, which show the
                // TEXT_ART and KAOMOJI pages.
                Analytics.logEvent("scKeyboard_TextArt_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 11));
                return;
            case 11:
                KeyboardIMEV2.Companion companion12 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Analytics.logEvent("scKeyboard_Kaomoji_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 10));
                return;
            case 12:
                KeyboardIMEV2.Companion companion13 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Analytics.logEvent("scKeyboard_Normal_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 6));
                return;
            case 13:
                KeyboardIMEV2.Companion companion14 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Analytics.logEvent("scKeyboard_Language_More_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 7));
                return;
            case 14:
                KeyboardIMEV2.Companion companion15 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The animated-text button uses handler code 9, which calls
                // navigateToFontPage(null).
                Analytics.logEvent("scKeyboard_AnimatedText_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 9));
                return;
            default:
                KeyboardIMEV2.Companion companion16 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                InputConnection currentInputConnection = keyboardIMEV2.getCurrentInputConnection();
                if (currentInputConnection != null) {
                    // With no selection, the same key code is sent twice, once with each of the
                    // action values 0 and 1, in that order. With a selection, committing an empty
                    // string with cursor position 1 replaces the selected text.
                    if (TextUtils.isEmpty(currentInputConnection.getSelectedText(0))) {
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 67));
                        currentInputConnection.sendKeyEvent(new KeyEvent(1, 67));
                        return;
                    } else {
                        currentInputConnection.commitText("", 1);
                        return;
                    }
                }
                // Reached only when the first getCurrentInputConnection returned null, because
                // both branches above return. If a second lookup now yields a connection, it
                // deletes one character before the cursor and none after.
                InputConnection currentInputConnection2 = keyboardIMEV2.getCurrentInputConnection();
                if (currentInputConnection2 != null) {
                    currentInputConnection2.deleteSurroundingText(1, 0);
                    return;
                }
                return;
        }
    }
}
