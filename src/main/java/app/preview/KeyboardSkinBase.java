/*
 * Holds the drawables a keyboard skin is painted with: per-key backgrounds by key code, an ordered
 * drawable list and a fallback background.
 */
package app.preview;


import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class KeyboardSkinBase {

    /**
     * This is null when the model has no default key background.
     */
    public final Drawable defaultBackground;
    public final Map<Integer, ? extends Drawable> keyBackgrounds;
    public final List<? extends Drawable> keyDrawables;

    public KeyboardSkinBase(KeyboardType keyboardType, Map<Integer, ? extends Drawable> keyBackgrounds, List<? extends Drawable> keyDrawables, StateListDrawable defaultBackground) {
        Intrinsics.checkNotNullParameter(keyboardType, "keyboardType");
        // The collections are stored by reference, so later changes made through the caller's map
        // or list show through this skin.
        this.keyBackgrounds = keyBackgrounds;
        this.keyDrawables = keyDrawables;
        this.defaultBackground = defaultBackground;
    }
}
