/*
 * Turns a numeric type index into a KeyboardType and hands it, with the loaded drawables, to the
 * base skin.
 */
package app.preview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;

import java.util.Map;
import java.util.List;

public final class KeyboardSkin extends KeyboardSkinBase {

    public final int typeIndex;

    // typeIndex selects the keyboard type; any value other than 1..4 means CIRCULAR_COLOR_INCLUDE_NUMBER.
    public KeyboardSkin(Map<Integer, ? extends Drawable> keyBackgrounds, List<? extends Drawable> keyDrawables, StateListDrawable defaultBackground, int typeIndex) {
        // The factory passes 4, 3, 1, 0 and 2 for NORMAL, IMAGE, CIRCULAR_COLOR,
        // CIRCULAR_COLOR_INCLUDE_NUMBER and CIRCULAR_ROW_COLOR, so each type maps back to itself
        // here.
        super(
                typeIndex == 1 ? KeyboardType.CIRCULAR_COLOR :
                typeIndex == 2 ? KeyboardType.CIRCULAR_ROW_COLOR :
                typeIndex == 3 ? KeyboardType.IMAGE :
                typeIndex == 4 ? KeyboardType.NORMAL :
                KeyboardType.CIRCULAR_COLOR_INCLUDE_NUMBER,
                keyBackgrounds, keyDrawables, defaultBackground);
        // The index is kept exactly as given, so 0 and 9 yield the same type but different stored
        // indices.
        this.typeIndex = typeIndex;
    }
}
