/*
 * Runs one of three argument-free keyboard actions against the input method service, chosen by a
 * code fixed at construction, and invoke always returns Unit. The speech branch reads and writes
 * the sticker view model's isListening flow and its speechRecognizer, and the scroll branch walks
 * the service's nullable binding. The clear branch hands off to KeyboardSelectionHandler code 20
 * through Analytics.logEvent. Codes other than 0 and 1, negative ones included, take the clear
 * branch.
 */
package app.keyboard.handlers;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.analytics.Analytics;
import app.ads2.AdRequest2;
import androidx.core.content.ContextCompat;

import app.AppContextHolder;


import com.norletor.phonekeyboard.databinding.KeyboardFontToolbarBinding;

import android.content.Intent;
import android.net.Uri;
import android.speech.SpeechRecognizer;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import app.keyboard.ui2.KeyboardViewModel;

/**
 * A deferred action with no argument, chosen by the action code. Code 0 toggles speech input, code
 * 1 scrolls the font toolbar list to the top, and any other code clears the font.
 */
public final class KeyboardDeferredAction implements Function0 {
    public final int action;
    public final KeyboardIMEV2 service;

    /**
     * The service is held for the life of this object and is used by every branch.
     */
    public KeyboardDeferredAction(KeyboardIMEV2 keyboardIMEV2, int i) {
        this.action = i;
        this.service = keyboardIMEV2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        KeyboardIMEV2 keyboardIMEV2 = this.service;
        switch (i) {
            case 0:
                KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // Any permission result other than 0 counts as not granted. The user then gets a
                // toast built from a string resource, the app's details settings screen is opened
                // from the service context, and no recognition starts.
                if (ContextCompat.checkSelfPermission(keyboardIMEV2, "android.permission.RECORD_AUDIO") != 0) {
                    AppContextHolder appContextHolder = MainApplication.appEnvironment;
                    String string = keyboardIMEV2.getString(2131952064);
                    AppContextHolder.showToast(string);
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", keyboardIMEV2.getPackageName(), null));
                    intent.addFlags(268435456);
                    keyboardIMEV2.startActivity(intent);
                } else {
                    KeyboardViewModel stickerViewModel = keyboardIMEV2.getStickerViewModel();
                    MutableStateFlow listeningFlow = stickerViewModel.isListening;
                    // When isListening is true, only stopListening is called, and this branch
                    // leaves the flow's value unchanged.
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
                        // The flow is set to true even when speechRecognizer is null and nothing
                        // was started.
                        listeningFlow.setValue(Boolean.TRUE);
                    }
                }
                return unit;
            case 1:
                KeyboardIMEV2.Companion companion2 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                try {
                    KeyboardFontToolbarBinding clipboardItemBinding;
                    RecyclerView recyclerView;
                    KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                    // Each link of binding, fontToolbar and fontList is checked for null, and if
                    // any is missing no scroll happens.
                    if (keyboardContainerBinding != null && (clipboardItemBinding = keyboardContainerBinding.fontToolbar) != null && (recyclerView = clipboardItemBinding.fontList) != null) {
                        // Position 0 is the first row of the font list. Any exception from
                        // the scroll is printed and swallowed, so the action always returns
                        // normally.
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return unit;
            default:
                KeyboardIMEV2.Companion companion3 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                // The clear itself runs in KeyboardSelectionHandler code 20, passed as the last
                // argument. The parameter lambda adds nothing to the event.
                Analytics.logEvent("scKeyboard_Font_Clear_CLICK", null, new AdRequest2(), placement -> Unit.INSTANCE, new KeyboardSelectionHandler(keyboardIMEV2, 20));
                return unit;
        }
    }
}
