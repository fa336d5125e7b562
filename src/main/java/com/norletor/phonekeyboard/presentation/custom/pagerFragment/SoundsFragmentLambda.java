/*
 * Adapts a one-argument callback for CustomizationSoundsFragment, forwarding to one of two static
 * methods with the fragment captured at construction. Selector 0 receives the updated List, and
 * any other selector receives a clicked ItemComponentLocal.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;

import java.util.List;

public final class SoundsFragmentLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationSoundsFragment customizationSoundsFragment;

    public SoundsFragmentLambda(CustomizationSoundsFragment customizationSoundsFragment, int classId) {
        this.classId = classId;
        this.customizationSoundsFragment = customizationSoundsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationSoundsFragment customizationSoundsFragment = this.customizationSoundsFragment;
        // The argument type follows the selector: List for 0 and ItemComponentLocal otherwise. A
        // mismatched object throws ClassCastException in its branch.
        switch (classId) {
            case 0:
                return CustomizationSoundsFragment.onSoundListChanged(customizationSoundsFragment, (List) obj);
            default:
                return CustomizationSoundsFragment.onSoundItemClick(customizationSoundsFragment, (ItemComponentLocal) obj);
        }
    }
}
