/*
 * Handles a click on a cursor control of MainKeyboard: action 0 moves the cursor left, 1 moves it
 * right, and any other value sends key code -35. Each case goes through the keyboard's current
 * action listener. After a cursor move the keyboard's containerPopup is dismissed if it is
 * showing, while the -35 path leaves it open.
 */
package app.keyboard.layout;

import android.view.View;
import android.widget.PopupWindow;

import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard;

public final class CursorClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch taken on every click.
     */
    public final int action;
    public final MainKeyboard keyboard;

    public CursorClickListener(MainKeyboard keyboard, int action) {
        this.action = action;
        this.keyboard = keyboard;
    }

    @Override
    public final void onClick(View view) {
        int[] pressedStateAttrs = MainKeyboard.Companion.getPressedStateAttrs();
        switch(this.action) {
            case 0:
                // The listener is fetched on each click and may be null; then nothing is sent, but
                // the popup is still dismissed.
                KeyboardActionListener keyboardActionListener = this.keyboard.getMOnKeyboardActionListener();
                if (keyboardActionListener != null) {
                    keyboardActionListener.moveCursorLeft();
                }
                PopupWindow popupWindow = this.keyboard.containerPopup;
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            case 1:
                KeyboardActionListener keyboardActionListener2 = this.keyboard.getMOnKeyboardActionListener();
                if (keyboardActionListener2 != null) {
                    keyboardActionListener2.moveCursorRight();
                }
                PopupWindow popupWindow2 = this.keyboard.containerPopup;
                if (popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    return;
                }
                return;
            default:
                KeyboardActionListener keyboardActionListener3 = this.keyboard.getMOnKeyboardActionListener();
                if (keyboardActionListener3 != null) {
                    keyboardActionListener3.onKey(-35);
                    return;
                }
                return;
        }
    }
}
