package deferred;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.keyboard.layout.Keyboard;

/**
 * Switches the key view to another layout. A null id is the mode-change key: letters go to the
 * digit layout and any other layout back to the letters of the current language. The number and
 * symbol layouts keep the IME's action; every other layout is a letter layout.
 */
public final class DeferredCall implements Runnable {
    public final KeyboardIMEV2 ime;
    public final Integer keyId;

    public DeferredCall(KeyboardIMEV2 ime, Integer keyId) {
        this.ime = ime;
        this.keyId = keyId;
    }

    @Override
    public final void run() {
        KeyboardIMEV2 ime = this.ime;
        int layoutId;
        if (this.keyId == null) {
            if (ime.action == 0) {
                ime.action = ime.digits;
                layoutId = R.xml.number;
            } else {
                ime.action = 0;
                layoutId = ime.resolveKeyboardId();
            }
        } else {
            layoutId = this.keyId;
            if (layoutId != R.xml.number && layoutId != R.xml.number_symbols) {
                ime.action = 0;
            }
        }
        ime.keyboard = new Keyboard(ime, layoutId, ime.keyboardVariant);
        KeyboardContainerBinding binding = ime.binding;
        if (binding != null) {
            binding.mainKeyboard.setKeyboard(ime.keyboard);
        }
        ime.updateKeyboard();
    }
}
