/*
 * Adapts a one-argument callback for CustomizationEffectsFragment, using the selector fixed at
 * construction to choose between two static methods that both receive the captured fragment.
 * Selector 0 handles a single ItemComponentLocal, and any other value handles a List.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;

import java.util.List;

public final class EffectsFragmentLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationEffectsFragment customizationEffectsFragment;

    public EffectsFragmentLambda(CustomizationEffectsFragment customizationEffectsFragment, int classId) {
        this.classId = classId;
        this.customizationEffectsFragment = customizationEffectsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationEffectsFragment customizationEffectsFragment = this.customizationEffectsFragment;
        // Each branch does its own cast, so the caller must pass an ItemComponentLocal for
        // selector 0 and a List for any other selector. A mismatch throws ClassCastException.
        switch (classId) {
            case 0:
                return CustomizationEffectsFragment.onEffectItemClick(customizationEffectsFragment, (ItemComponentLocal) obj);
            // Catches every selector except 0, not just 1.
            default:
                return CustomizationEffectsFragment.submitEffects(customizationEffectsFragment, (List) obj);
        }
    }
}
