/*
 * Gives the text each typed key character produces with shift, taken from a fixed static table.
 * When the table has no entry, it falls back to uppercasing in the default locale. Some keys, such
 * as "/" and "-", are ASCII, and some shifted results are ASCII too, such as "\\", "," and "?".
 * The table is built with mapOf, so a key listed twice is kept once, with the later pair's value.
 */
package input.layout;


import kotlin.Pair;
import kotlin.collections.MapsKt;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Locale;
import java.util.Map;

public final class ThaiMapping implements KeyMapping {
    /**
     * Shared singleton; there is no per-instance state, so every caller can use this one object.
     */
    public static final ThaiMapping instance = new ThaiMapping();

    // Key character -> character produced with shift.
    public static final Map<String, String> mappings = MapsKt.mapOf(new Pair[] {
        new Pair("/", "\u0e51"),
        new Pair("-", "\u0e52"),
        new Pair("\u0e20", "\u0e53"),
        new Pair("\u0e16", "\u0e54"),
        new Pair("\u0e38", "\u0e39"),
        new Pair("\u0e36", "\u0e3f"),
        new Pair("\u0e04", "\u0e55"),
        new Pair("\u0e15", "\u0e56"),
        new Pair("\u0e08", "\u0e57"),
        new Pair("\u0e02", "\u0e58"),
        new Pair("\u0e0a", "\u0e59"),
        new Pair("\u0e46", "\u0e50"),
        new Pair("\u0e44", "\\"),
        new Pair("\u0e33", "\u0e0e"),
        new Pair("\u0e1e", "\u0e11"),
        new Pair("\u0e30", "\u0e18"),
        new Pair("\u0e31", "\u0e4d"),
        new Pair("\u0e35", "\u0e4a"),
        new Pair("\u0e23", "\u0e13"),
        new Pair("\u0e19", "\u0e2f"),
        new Pair("\u0e22", "\u0e0d"),
        new Pair("\u0e1a", "\u0e10"),
        new Pair("\u0e25", ","),
        new Pair("\u0e03", "\u0e05"),
        new Pair("\u0e1f", "\u0e24"),
        new Pair("\u0e2b", "\u0e06"),
        new Pair("\u0e01", "\u0e0f"),
        new Pair("\u0e14", "\u0e42"),
        new Pair("\u0e40", "\u0e0c"),
        new Pair("\u0e49", "\u0e47"),
        new Pair("\u0e48", "\u0e4b"),
        new Pair("\u0e32", "\u0e29"),
        new Pair("\u0e2a", "\u0e28"),
        new Pair("\u0e27", "\u0e0b"),
        new Pair("\u0e03", "\u0e05"),
        new Pair("\u0e1c", "\u0e1b"),
        new Pair("\u0e41", "\u0e09"),
        new Pair("\u0e2d", "\u0e2e"),
        new Pair("\u0e34", "\u0e3a"),
        new Pair("\u0e37", "\u0e4c"),
        new Pair("\u0e17", "?"),
        new Pair("\u0e21", "\u0e12"),
        new Pair("\u0e43", "\u0e2c"),
        new Pair("\u0e1d", "\u0e26")
    });

    @Override
    public final String mapChar(char c) {
        // The char is wrapped as a one-character string to match the table's keys; a character not
        // in the table gives null.
        String result = (String) mappings.get(String.valueOf(c));
        // Example: "/" is a key and returns its paired value, while 'a' is not and returns "A",
        // uppercased in the default locale.
        return result == null ? String.valueOf(c).toUpperCase(Locale.getDefault()) : result;
    }

    @Override
    public final boolean hasMapping(char c) {
        // True only for table keys, so a caller can tell a table result from the uppercase
        // fallback that mapChar gives for everything else.
        return mappings.keySet().contains(String.valueOf(c));
    }

    @Override
    public final void commitText(String text, InputConnection inputConnection, EditorInfo editorInfo) {
        // A newCursorPosition of 1 leaves the cursor right after the inserted text.
        inputConnection.commitText(text, 1);
    }
}
