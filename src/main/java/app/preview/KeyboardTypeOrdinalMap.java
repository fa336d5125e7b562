/*
 * Keeps a fixed table from each KeyboardType to a small case number, filled once when the class
 * initializes.
 */
package app.preview;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;

// Maps KeyboardType ordinals to switch case indices.
public abstract class KeyboardTypeOrdinalMap {
    /**
     * The table is indexed by ordinal and sized to every constant, so any constant not assigned
     * below reads 0.
     */
    public static final int[] $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType = new int[KeyboardType.values().length];

    static {
        // Numbers 1 to 5 follow NORMAL, IMAGE, CIRCULAR_COLOR, CIRCULAR_COLOR_INCLUDE_NUMBER and
        // CIRCULAR_ROW_COLOR, the same order as the cases in the factory's switch.
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.NORMAL.ordinal()] = 1;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.IMAGE.ordinal()] = 2;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.CIRCULAR_COLOR.ordinal()] = 3;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.CIRCULAR_COLOR_INCLUDE_NUMBER.ordinal()] = 4;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.CIRCULAR_ROW_COLOR.ordinal()] = 5;
    }
}
