/*
 * Holds one AutoComponent and a fixed selector, and forwards each invocation's argument, together
 * with that component, to one of two static CustomizationAutoFragment methods. The selector is set
 * once in the constructor, so an instance always routes to the same method.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent;

public final class AutoComponentLambda implements L9.l_2 {
    public final int classId;
    public final AutoComponent autoComponent;

    public AutoComponentLambda(AutoComponent autoComponent, int classId) {
        this.classId = classId;
        this.autoComponent = autoComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        AutoComponent autoComponent = this.autoComponent;
        // The cast happens before the switch, so an argument that is not an F5.d_2 throws
        // ClassCastException whichever method the selector picks.
        F5.d_2 placement = (F5.d_2) obj;
        switch (classId) {
            case 0:
                return CustomizationAutoFragment.applyComponentPlacement(autoComponent, placement);
            // Every selector other than 0 lands here, not only 1.
            default:
                return CustomizationAutoFragment.applyAutoPlacement(autoComponent, placement);
        }
    }
}
