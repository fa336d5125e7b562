/*
 * Keeps the crash activity's message field equal to the feedback text after every edit, and the
 * click listener later sends and shows that text. The before-change and on-change callbacks do
 * nothing.
 */
package app.crash;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.haki.system.HakiCrashHandlerActivity;

public final class FeedbackTextWatcher implements TextWatcher {
    public final HakiCrashHandlerActivity activity;

    public FeedbackTextWatcher(HakiCrashHandlerActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // String.valueOf on a null Editable gives the four-letter string null, never a null
        // reference.
        String text = String.valueOf(editable);
        this.activity.message = text;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
