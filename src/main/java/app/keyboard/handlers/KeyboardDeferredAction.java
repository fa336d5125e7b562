package app.keyboard.handlers;

import L9.a_2;

import Y9.a0_2;

import analytics.Analytics;

import appcontext.AppContextHolder;

import panels.ClipboardItemBinding;

import android.content.Intent;
import android.net.Uri;
import android.speech.SpeechRecognizer;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.binding.KeyboardContainerBinding;

import app.keyboard.ui2.KeyboardViewModel;

/**
 * A deferred action with no argument, chosen by the action code. Code 0 toggles speech input, code
 * 1 scrolls the clipboard list to the top, and any other code clears the font.
 */
public final class KeyboardDeferredAction implements a_2 {
    public final int action;
    public final KeyboardIMEV2 service;

    public KeyboardDeferredAction(KeyboardIMEV2 keyboardIMEV2, int i) {
        this.action = i;
        this.service = keyboardIMEV2;
    }

    @Override
    public final Object invoke() {
        y9.w_2 unit = y9.w_2.a;
        int i = this.action;
        KeyboardIMEV2 keyboardIMEV2 = this.service;
        switch (i) {
            case 0:
                a0_2 companion = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                // When the check does not return 0, no listening starts. The user sees a message
                // and is sent to this app's details screen in system settings.
                if (h0.b_2.checkSelfPermission(keyboardIMEV2, "android.permission.RECORD_AUDIO") != 0) {
                    AppContextHolder appContextHolder = MainApplication.appEnvironment;
                    String string = keyboardIMEV2.getString(2131952064);
                    AppContextHolder.showMessage(string);
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", keyboardIMEV2.getPackageName(), null));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK. Android requires it when an activity is
                    // started from a service context such as this input method.
                    intent.addFlags(268435456);
                    keyboardIMEV2.startActivity(intent);
                } else {
                    KeyboardViewModel stickerViewModel = keyboardIMEV2.getStickerViewModel();
                    a0_2 listeningFlow = stickerViewModel.isListening;
                    // The isListening flow decides whether to stop or start. This branch sets the
                    // flag only when starting.
                    if (((Boolean) listeningFlow.getValue()).booleanValue()) {
                        SpeechRecognizer speechRecognizer = stickerViewModel.speechRecognizer;
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                    } else {
                        SpeechRecognizer speechRecognizer2 = stickerViewModel.speechRecognizer;
                        if (speechRecognizer2 != null) {
                            speechRecognizer2.startListening(stickerViewModel.recognizerIntent);
                        }
                        // The flag is set to TRUE even when speechRecognizer is null, in which
                        // case listening was never started.
                        listeningFlow.f(Boolean.TRUE);
                    }
                }
                return unit;
            case 1:
                a0_2 companion2 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                try {
                    ClipboardItemBinding clipboardItemBinding;
                    RecyclerView recyclerView;
                    KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                    if (keyboardContainerBinding != null && (clipboardItemBinding = keyboardContainerBinding.extraPanel) != null && (recyclerView = (RecyclerView) clipboardItemBinding.recyclerView) != null) {
                        // Position 0 is the first row of the clipboard list. Any exception from
                        // the scroll is printed and swallowed, so the action always returns
                        // normally.
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return unit;
            default:
                a0_2 companion3 = KeyboardIMEV2.Companion;
                v5.b_2.h(keyboardIMEV2, "this$0");
                Analytics.trackClick("scKeyboard_Font_Clear_CLICK", null, new KeyboardSelectionHandler(keyboardIMEV2, 20), 6);
                return unit;
        }
    }
}
