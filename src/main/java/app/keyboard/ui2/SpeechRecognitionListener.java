/*
 * Receives speech recognition callbacks and turns growing partial transcripts into text pieces
 * passed to a callback, keeping the last seen transcript in the view model's partialResult. Speech
 * start clears that text, and end of speech or any error sets isListening to false; final results
 * and the other events are ignored.
 */
package app.keyboard.ui2;


import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;

import util.ColorParser;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechRecognitionListener implements RecognitionListener {
    public final KeyboardViewModel viewModel;

    public final Function1 callback;

    public SpeechRecognitionListener(KeyboardViewModel keyboardViewModel, Function1 callback) {
        this.viewModel = keyboardViewModel;
        this.callback = callback;
    }

    @Override
    public final void onBeginningOfSpeech() {
        KeyboardViewModel keyboardViewModel = this.viewModel;
        keyboardViewModel.getClass();
        // Clearing here makes the first partial result of a new utterance pass in full instead of
        // being sliced against the previous utterance's length.
        keyboardViewModel.partialResult = "";
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
        this.viewModel.isListening.setValue(Boolean.FALSE);
    }

    @Override
    public final void onError(int error) {
        this.viewModel.isListening.setValue(Boolean.FALSE);
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        ArrayList<String> stringArrayList;
        if (partialResults != null) {
            // Reads the recognizer's standard results key; only the first entry of the list is
            // used.
            stringArrayList = partialResults.getStringArrayList("results_recognition");
        } else {
            stringArrayList = null;
        }
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            String result = (String) CollectionsKt.first(stringArrayList);
            KeyboardViewModel keyboardViewModel = this.viewModel;
            // A repeated partial result sends nothing and leaves partialResult as it is.
            if (Intrinsics.areEqual(keyboardViewModel.partialResult, result)) {
                return;
            }
            int length = result.length();
            Function1 function1 = this.callback;
            // A one-character result goes out whole, whatever partialResult holds.
            if (length == 1) {
                function1.invoke(result);
                ColorParser.log("Input:".concat(result));
            } else {
                // Only the text added since the previous partial result is passed on.
                try {
                    // Example: previous "hel", now "hello" gives substring(3, 5) = "lo". If the
                    // new text is shorter, say "help" after "hello", substring(5, 4) throws and
                    // the catch passes the whole "help".
                    String substring = result.substring(keyboardViewModel.partialResult.length(), result.length());
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    function1.invoke(substring);
                    String substring2 = result.substring(keyboardViewModel.partialResult.length(), result.length());
                    Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                    ColorParser.log("Input:".concat(substring2));
                } catch (Exception unused) {
                    function1.invoke(result);
                }
            }
            // Stored after every non-repeated result, fallbacks included, so the next slice starts
            // from this length.
            keyboardViewModel.partialResult = result;
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onResults(Bundle results) {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
