package input.layout;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Locale;
import java.util.Map;

import y9.h_2;

import z9.y_2;

/**
 * Shift layer for a Devanagari keyboard. Keys absent from the table fall back to case conversion.
 */
public final class DevanagariMapping implements KeyMapping {
    public static final DevanagariMapping instance = new DevanagariMapping();

    // Key character -> character produced with shift.
    public static final Map<String, String> mappings = y_2.c0(new h_2[] {
        new h_2("\u094b", "\u0913"),
        new h_2("1", "\u0967"),
        new h_2("2", "\u0968"),
        new h_2("3", "\u0969"),
        new h_2("4", "\u096a"),
        new h_2("5", "\u096b"),
        new h_2("6", "\u096c"),
        new h_2("7", "\u096d"),
        new h_2("8", "\u096e"),
        new h_2("9", "\u096f"),
        new h_2("0", "\u0966"),
        new h_2("-", "\u0944"),
        new h_2("\u094c", "\u0914"),
        new h_2("\u0948", "\u0910"),
        new h_2("\u093e", "\u0906"),
        new h_2("\u0940", "\u0908"),
        new h_2("\u0942", "\u090a"),
        new h_2("\u092c", "\u092d"),
        new h_2("\u0939", "\u0919"),
        new h_2("\u0917", "\u0918"),
        new h_2("\u0926", "\u0978"),
        new h_2("\u091c", "\u091d"),
        new h_2("\u0921", "\u0922"),
        new h_2("\u0943", "\u090b"),
        new h_2("\u0947", "\u090f"),
        new h_2("\u094d", "\u0905"),
        new h_2("\u093f", "\u0907"),
        new h_2("\u0941", "\u0909"),
        new h_2("\u092a", "\u092a"),
        new h_2("\u0930", "\u0931"),
        new h_2("\u0915", "\u0931"),
        new h_2("\u0924", "\u0916"),
        new h_2("\u091a", "\u091b"),
        new h_2("\u093c", "\u091e"),
        new h_2("\u091f", "\u0920"),
        new h_2("\u0949", "\u0911"),
        new h_2("\u0946", "\u090e"),
        new h_2("\u0902", "\u0901"),
        new h_2("\u092e", "\u0923"),
        new h_2("\u0928", "\u0929"),
        new h_2("\u0935", "\u0934"),
        new h_2("\u0932", "\u0934"),
        new h_2("\u0938", "\u0933"),
        new h_2("\u092f", "\u095f"),
        new h_2(",", "\u0937"),
        new h_2(".", "\u0964")
    });

    @Override
    public final String mapChar(char c) {
        // Keys are one-character strings, so the char is wrapped before lookup.
        String result = (String) mappings.get(String.valueOf(c));
        // No entry: upper-case in the device locale. Caseless script characters come back
        // unchanged, and the result may be longer than one character.
        return result == null ? String.valueOf(c).toUpperCase(Locale.getDefault()) : result;
    }

    @Override
    public final boolean hasMapping(char c) {
        // True only for keys in the table, even where mapChar's upper-case fallback would give a
        // different character.
        return mappings.keySet().contains(String.valueOf(c));
    }

    @Override
    public final void commitText(String text, InputConnection inputConnection, EditorInfo editorInfo) {
        // Cursor position 1 leaves the cursor just after the committed text.
        inputConnection.commitText(text, 1);
    }
}
