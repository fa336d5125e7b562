package input.layout;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Locale;
import java.util.Map;

import y9.h_2;

import z9.y_2;

/**
 * Shift layer for a Thai keyboard, with the same lookup and fallback rules as the Devanagari one.
 */
public final class ThaiMapping implements KeyMapping {
    public static final ThaiMapping instance = new ThaiMapping();

    // Key character -> character produced with shift.
    public static final Map<String, String> mappings = y_2.c0(new h_2[] {
        new h_2("/", "\u0e51"),
        new h_2("-", "\u0e52"),
        new h_2("\u0e20", "\u0e53"),
        new h_2("\u0e16", "\u0e54"),
        new h_2("\u0e38", "\u0e39"),
        new h_2("\u0e36", "\u0e3f"),
        new h_2("\u0e04", "\u0e55"),
        new h_2("\u0e15", "\u0e56"),
        new h_2("\u0e08", "\u0e57"),
        new h_2("\u0e02", "\u0e58"),
        new h_2("\u0e0a", "\u0e59"),
        new h_2("\u0e46", "\u0e50"),
        new h_2("\u0e44", "\\"),
        new h_2("\u0e33", "\u0e0e"),
        new h_2("\u0e1e", "\u0e11"),
        new h_2("\u0e30", "\u0e18"),
        new h_2("\u0e31", "\u0e4d"),
        new h_2("\u0e35", "\u0e4a"),
        new h_2("\u0e23", "\u0e13"),
        new h_2("\u0e19", "\u0e2f"),
        new h_2("\u0e22", "\u0e0d"),
        new h_2("\u0e1a", "\u0e10"),
        new h_2("\u0e25", "\u0e10"),
        new h_2("\u0e03", "\u0e05"),
        new h_2("\u0e1f", "\u0e24"),
        new h_2("\u0e2b", "\u0e06"),
        new h_2("\u0e01", "\u0e0f"),
        new h_2("\u0e14", "\u0e42"),
        new h_2("\u0e40", "\u0e0c"),
        new h_2("\u0e49", "\u0e47"),
        new h_2("\u0e48", "\u0e4b"),
        new h_2("\u0e32", "\u0e29"),
        new h_2("\u0e2a", "\u0e28"),
        new h_2("\u0e27", "\u0e0b"),
        new h_2("\u0e03", "\u0e05"),
        new h_2("\u0e1c", "\u0e1b"),
        new h_2("\u0e41", "\u0e09"),
        new h_2("\u0e2d", "\u0e2e"),
        new h_2("\u0e34", "\u0e3a"),
        new h_2("\u0e37", "\u0e4c"),
        new h_2("\u0e17", "?"),
        new h_2("\u0e21", "\u0e12"),
        new h_2("\u0e43", "\u0e2c"),
        new h_2("\u0e1d", "\u0e26")
    });

    @Override
    public final String mapChar(char c) {
        // Lookup is by one-character string, matching the table's keys.
        String result = (String) mappings.get(String.valueOf(c));
        // Unmapped keys are upper-cased in the device locale, so Latin letters and digits still
        // get a shifted form.
        return result == null ? String.valueOf(c).toUpperCase(Locale.getDefault()) : result;
    }

    @Override
    public final boolean hasMapping(char c) {
        // Reports table membership only. A false result does not mean mapChar returns its input.
        return mappings.keySet().contains(String.valueOf(c));
    }

    @Override
    public final void commitText(String text, InputConnection inputConnection, EditorInfo editorInfo) {
        // Cursor position 1 places the cursor after the inserted text.
        inputConnection.commitText(text, 1);
    }
}
