package app.preview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import v5.b_2;

public abstract class KeyboardSkinBase {

    public final Drawable defaultBackground;
    public final Map keyBackgrounds;
    public final List keyDrawables;

    public KeyboardSkinBase(KeyboardType keyboardType, LinkedHashMap keyBackgrounds, List keyDrawables, StateListDrawable defaultBackground) {
        // keyboardType is only passed to b_2.h and is not stored. The type survives only as
        // typeIndex in KeyboardSkin.
        b_2.h(keyboardType, "keyboardType");
        this.keyBackgrounds = keyBackgrounds;
        this.keyDrawables = keyDrawables;
        this.defaultBackground = defaultBackground;
    }
}
