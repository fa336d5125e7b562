/*
 * Exposes one shared, unmodifiable-by-contract list of four signed int values in a fixed order.
 */
package app.giphy.setup;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ColorPalette {
    public static final List colors = CollectionsKt.listOf(new Integer[]{-1685834, 
        -6736897, 
        -16718132, 
        -16724737});
}
