package languagehandler;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Locale;

import input.layout.KeyMapping;

/**
 * Key mapping of the layouts without a shift table of their own: shift upper-cases the character.
 */
public final class DefaultLanguageHandler implements KeyMapping {

    @Override
    public final String mapChar(char c) {
        return String.valueOf(c).toUpperCase(Locale.getDefault());
    }

    @Override
    public final boolean hasMapping(char c) {
        return false;
    }

    @Override
    public final void commitText(String text, InputConnection inputConnection, EditorInfo editorInfo) {
        // Cursor position 1 places the cursor after the inserted text.
        inputConnection.commitText(text, 1);
    }
}
