/*
 * Dispatches one-argument callbacks to CustomizationLensFragment's static methods, passing the
 * captured fragment each time. Selector 0 submits a List, and any other selector handles a single
 * clicked ItemComponentLocal.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;

import java.util.List;

public final class LensFragmentLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationLensFragment customizationLensFragment;

    public LensFragmentLambda(CustomizationLensFragment customizationLensFragment, int classId) {
        this.classId = classId;
        this.customizationLensFragment = customizationLensFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationLensFragment customizationLensFragment = this.customizationLensFragment;
        // The cast depends on the selector, so passing an ItemComponentLocal with selector 0, or a
        // List with any other selector, throws ClassCastException.
        switch (classId) {
            case 0:
                return CustomizationLensFragment.submitLenses(customizationLensFragment, (List) obj);
            default:
                return CustomizationLensFragment.onLensItemClick(customizationLensFragment, (ItemComponentLocal) obj);
        }
    }
}
