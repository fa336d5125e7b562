/*
 * Callbacks for key codes, presses, release, committed text and cursor moves.
 */
package app.keyboard.layout;

public interface KeyboardActionListener {
    void onKey(int i);

    void onPress(int i);

    void onActionUp();

    void onText(String str);

    void moveCursorLeft();

    void moveCursorRight();
}
