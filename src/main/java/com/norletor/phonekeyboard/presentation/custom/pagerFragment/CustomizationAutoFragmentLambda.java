/*
 * Routes a one-argument callback to one of three static CustomizationAutoFragment methods, always
 * passing along the fragment captured at construction. The selector chooses both the target and
 * the type the argument is cast to, so the caller must pass a matching object.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent;

import java.util.List;

public final class CustomizationAutoFragmentLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationAutoFragment customizationAutoFragment;

    public CustomizationAutoFragmentLambda(CustomizationAutoFragment customizationAutoFragment, int classId) {
        this.classId = classId;
        this.customizationAutoFragment = customizationAutoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationAutoFragment customizationAutoFragment = this.customizationAutoFragment;
        // The argument type follows the selector: 0 expects a List, and any other value expects an
        // AutoComponent. A mismatch throws ClassCastException inside the branch.
        switch (classId) {
            case 0:
                return CustomizationAutoFragment.onComponentsChanged(customizationAutoFragment, (List) obj);
            case 1:
                return CustomizationAutoFragment.reportComponentClick(customizationAutoFragment, (AutoComponent) obj);
            // Reached for 2 and any other unlisted selector, so a mistyped selector calls the
            // click handler silently instead of failing.
            default:
                return CustomizationAutoFragment.handleComponentClick(customizationAutoFragment, (AutoComponent) obj);
        }
    }
}
