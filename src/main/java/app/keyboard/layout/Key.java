/*
 * Holds one key's position, size, output and state flags as public fields that Keyboard.parseKey
 * and parseKeyboard fill in. The constructor seeds height, width (from rowMode) and gap from its
 * Row.
 */
package app.keyboard.layout;

import android.graphics.drawable.Drawable;

public final class Key {
    public Key(Row row) {
        this.keyboard = row.keyboard;
        // -1 stays for keys that parseKeyboard does not number.
        this.edgeFlags = -1;
        this.shiftState = -1;
        this.height = row.rowHeight;
        this.width = row.rowMode;
        this.gap = row.rowGap;
    }

    public int code;
    public Drawable icon;
    public int iconResId;
    public final Keyboard keyboard;
    public CharSequence label = "";
    public CharSequence hint;
    public int edgeFlags;
    public int height;
    public int width;
    public int gap;
    public int modifierState;
    public int popupResId;
    public boolean pressed;
    public boolean repeatable;
    public boolean sticky;
    public int x;
    public int y;

    public String outputText = "";

    public int textState;
    public int shiftState;
}
