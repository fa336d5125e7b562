/*
 * Holds the same kind of ordinal table as KeyboardTypeOrdinalMap, but numbers the types in a
 * different order. It is filled once at class initialization.
 */
package app.preview;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;

// Maps KeyboardType ordinals to switch case indices.
public abstract class KeyboardTypeOrdinalMapAlt {
    /**
     * Any constant not assigned below reads 0.
     */
    public static final int[] $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType = new int[KeyboardType.values().length];

    static {
        // A case number from this table names a different type than the same number in
        // KeyboardTypeOrdinalMap. For example, 1 is CIRCULAR_COLOR_INCLUDE_NUMBER here but NORMAL
        // there.
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.CIRCULAR_COLOR_INCLUDE_NUMBER.ordinal()] = 1;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.CIRCULAR_COLOR.ordinal()] = 2;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.CIRCULAR_ROW_COLOR.ordinal()] = 3;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.NORMAL.ordinal()] = 4;
        $SwitchMap$com$norletor$phonekeyboard$service$keyboard$model$KeyboardType[KeyboardType.IMAGE.ordinal()] = 5;
    }
}
