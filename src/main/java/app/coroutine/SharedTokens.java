/*
 * Holds a constant binding built from three nulls, plus one mutable shared slot.
 */
package app.coroutine;

import shared.StickerItemBinding;

public abstract class SharedTokens 
{
    public static final StickerItemBinding EMPTY_STATE = new StickerItemBinding(null, null, null);

    public static StickerItemBinding sharedInstance;
}
