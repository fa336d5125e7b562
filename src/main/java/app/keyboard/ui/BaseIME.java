package app.keyboard.ui;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import app.keyboard.layout.Keyboard;
import app.keyboard.layout.KeyboardActionListener;

/**
 * The input method service: it inflates the keyboard container, holds the parsed layout and the
 * layout state (letters, digits or symbols), and receives the key view's actions.
 */
public abstract class BaseIME extends InputMethodService implements KeyboardActionListener {
    public KeyboardContainerBinding binding;
    public Keyboard keyboard;
    /**
     * The editor's action (EditorInfo.IME_ACTION_*), which picks the enter key's icon.
     */
    public int keyboardVariant;
    /**
     * The layout shown: 0 for letters, digits or symbols.
     */
    public int action;
    public final int digits = 1;
    public final int symbols = 2;
    public long lastKeyTime;
    public final long double_tap_period = ViewConfiguration.getDoubleTapTimeout();

    public abstract int resolveKeyboardId();

    public abstract void setupViews();

    public abstract void refreshKeyboard();

    public abstract void switchLanguage(boolean isPlus);

    public abstract void resetToMainKeyboard();

    public abstract void setupActionButtons();

    public abstract void bindKeyboardViews();

    public abstract void refreshMainKeyboard();

    public abstract void onStartKeyboard();

    public abstract void initKeyboard();

    @Override
    public View onCreateInputView() {
        this.binding = KeyboardContainerBinding.inflate(getLayoutInflater());
        initKeyboard();
        setupActionButtons();
        refreshKeyboard();
        bindKeyboardViews();
        onStartKeyboard();
        return this.binding.getRoot();
    }

    /**
     * Hands the key view this service as its listener.
     */
    public final void initKeyboardView() {
        KeyboardContainerBinding binding = this.binding;
        if (binding != null) {
            binding.mainKeyboard.setMOnKeyboardActionListener(this);
        }
    }

    /**
     * Redraws the key view, after the shift state or the layout changed.
     */
    public final void updateKeyboard() {
        KeyboardContainerBinding binding = this.binding;
        if (binding != null) {
            binding.mainKeyboard.invalidateKeyboard();
        }
    }

    /**
     * Closes the popups a key press may have left open on the key view.
     */
    public final void afterKeyInput() {
        KeyboardContainerBinding binding = this.binding;
        if (binding != null) {
            binding.mainKeyboard.dismissKeyPopup();
        }
    }

    /**
     * A new editor starts on the letter layout; its action decides the enter key's icon.
     */
    public final void handleStartInput(EditorInfo attribute, boolean restarting) {
        this.keyboardVariant = attribute.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (!restarting) {
            this.action = 0;
        }
        if (this.binding != null) {
            initKeyboard();
        }
    }

    /**
     * The panels get the current connection, and the window opens on the main page.
     */
    public final void handleWindowShown() {
        if (this.binding != null) {
            bindKeyboardViews();
            resetToMainKeyboard();
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onActionUp() {
    }

    @Override
    public void onText(String text) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            inputConnection.commitText(text, 1);
        }
    }

    @Override
    public void moveCursorLeft() {
        switchLanguage(false);
    }

    @Override
    public void moveCursorRight() {
        switchLanguage(true);
    }
}
