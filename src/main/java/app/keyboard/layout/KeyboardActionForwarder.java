/*
 * Implements KeyboardActionListener by passing onKey, onPress, onActionUp and onText to the
 * listener MainKeyboard currently holds. The listener is fetched on every call, so a replaced
 * listener is picked up.
 */
package app.keyboard.layout;

import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard;

public final class KeyboardActionForwarder implements KeyboardActionListener {
    public final MainKeyboard keyboardView;

    public KeyboardActionForwarder(MainKeyboard mainKeyboard) {
        this.keyboardView = mainKeyboard;
    }

    @Override
    public final void onKey(int i) {
        KeyboardActionListener listener = this.keyboardView.getMOnKeyboardActionListener();
        listener.onKey(i);

        // Runs after the key is delivered, so the popup closes once the listener has handled it.
        this.keyboardView.dismissKeyPopup();
    }

    @Override
    public final void onPress(int i) {
        KeyboardActionListener listener = this.keyboardView.getMOnKeyboardActionListener();
        listener.onPress(i);
    }

    @Override
    public final void onActionUp() {
        KeyboardActionListener listener = this.keyboardView.getMOnKeyboardActionListener();
        listener.onActionUp();
    }

    @Override
    public final void onText(String str) {
        KeyboardActionListener listener = this.keyboardView.getMOnKeyboardActionListener();
        listener.onText(str);
    }

    /**
     * Cursor moves arriving here are dropped rather than forwarded.
     */
    @Override
    public final void moveCursorLeft() {
    }

    @Override
    public final void moveCursorRight() {
    }
}
