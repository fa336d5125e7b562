/*
 * Turns a typed key character into the text it yields with shift by looking it up in a fixed
 * table. When the table has no entry, it falls back to uppercasing in the default locale. All
 * lookup data is static, so the one shared instance holds no state. hasMapping tells a caller
 * whether mapChar's result came from the table, and commitText sends the chosen text to the
 * editor.
 */
package input.layout;


import kotlin.Pair;
import kotlin.collections.MapsKt;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Locale;
import java.util.Map;

public final class DevanagariMapping implements KeyMapping {
    /**
     * Shared singleton; the class has no instance fields, so one object can serve every caller.
     */
    public static final DevanagariMapping instance = new DevanagariMapping();

    // Key character -> character produced with shift.
    public static final Map<String, String> mappings = MapsKt.mapOf(new Pair[] {
        new Pair("\u094b", "\u0913"),
        new Pair("1", "\u0967"),
        new Pair("2", "\u0968"),
        new Pair("3", "\u0969"),
        new Pair("4", "\u096a"),
        new Pair("5", "\u096b"),
        new Pair("6", "\u096c"),
        new Pair("7", "\u096d"),
        new Pair("8", "\u096e"),
        new Pair("9", "\u096f"),
        new Pair("0", "\u0966"),
        new Pair("-", "\u0944"),
        new Pair("\u094c", "\u0914"),
        new Pair("\u0948", "\u0910"),
        new Pair("\u093e", "\u0906"),
        new Pair("\u0940", "\u0908"),
        new Pair("\u0942", "\u090a"),
        new Pair("\u092c", "\u092d"),
        new Pair("\u0939", "\u0919"),
        new Pair("\u0917", "\u0918"),
        new Pair("\u0926", "\u0927"),
        new Pair("\u091c", "\u091d"),
        new Pair("\u0921", "\u0922"),
        new Pair("\u0943", "\u090b"),
        new Pair("\u0947", "\u090f"),
        new Pair("\u094d", "\u0905"),
        new Pair("\u093f", "\u0907"),
        new Pair("\u0941", "\u0909"),
        new Pair("\u092a", "\u092b"),
        new Pair("\u0930", "\u0931"),
        new Pair("\u0915", "\u0916"),
        new Pair("\u0924", "\u0925"),
        new Pair("\u091a", "\u091b"),
        new Pair("\u093c", "\u091e"),
        new Pair("\u091f", "\u0920"),
        new Pair("\u0949", "\u0911"),
        new Pair("\u0946", "\u090e"),
        new Pair("\u0902", "\u0901"),
        new Pair("\u092e", "\u0923"),
        new Pair("\u0928", "\u0929"),
        new Pair("\u0935", "\u0934"),
        new Pair("\u0932", "\u0934"),
        new Pair("\u0938", "\u0933"),
        new Pair("\u092f", "\u095f"),
        new Pair(",", "\u0937"),
        new Pair(".", "\u0964")
    });

    @Override
    public final String mapChar(char c) {
        // Table keys are one-character strings, so the char is wrapped before the lookup; a key
        // not in the table gives null.
        String result = (String) mappings.get(String.valueOf(c));
        // Fallback example: 'q' is not a key, so "Q" comes back. Because uppercasing follows the
        // default locale, this output can differ between devices.
        return result == null ? String.valueOf(c).toUpperCase(Locale.getDefault()) : result;
    }

    @Override
    public final boolean hasMapping(char c) {
        // Checks table keys only: true for '1' or ',', but false for 'q', even though mapChar
        // still returns "Q" for it.
        return mappings.keySet().contains(String.valueOf(c));
    }

    @Override
    public final void commitText(String text, InputConnection inputConnection, EditorInfo editorInfo) {
        // A newCursorPosition of 1 places the cursor just after the committed text.
        inputConnection.commitText(text, 1);
    }
}
