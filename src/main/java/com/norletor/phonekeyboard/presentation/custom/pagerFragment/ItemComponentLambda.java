/*
 * Captures one ItemComponentLocal and a fixed selector, and forwards it with each invocation's
 * F5.d_2 argument to a static method of one of five fragments: effects (0), font (1), keys (2),
 * lens (3) or sounds (any other value). This lets a single class serve as the same kind of
 * callback across all of these screens.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;

public final class ItemComponentLambda implements L9.l_2 {
    public final int classId;
    public final ItemComponentLocal itemComponentLocal;

    public ItemComponentLambda(ItemComponentLocal itemComponentLocal, int classId) {
        this.classId = classId;
        this.itemComponentLocal = itemComponentLocal;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        ItemComponentLocal itemComponentLocal = this.itemComponentLocal;
        // The single cast before the switch means every branch expects an F5.d_2. Any other type
        // fails before dispatch.
        F5.d_2 placement = (F5.d_2) obj;
        switch (classId) {
            case 0:
                return CustomizationEffectsFragment.addEffectNamePlacement(itemComponentLocal, placement);
            case 1:
                return CustomizationFontFragment.putFontNamePlacement(itemComponentLocal, placement);
            case 2:
                return CustomizationKeysFragment.putKeyNamePlacement(itemComponentLocal, placement);
            case 3:
                return CustomizationLensFragment.addLensNamePlacement(itemComponentLocal, placement);
            // Covers 4 and every unlisted selector, so an out-of-range value is routed to the
            // sounds fragment.
            default:
                return CustomizationSoundsFragment.putSoundName(itemComponentLocal, placement);
        }
    }
}
