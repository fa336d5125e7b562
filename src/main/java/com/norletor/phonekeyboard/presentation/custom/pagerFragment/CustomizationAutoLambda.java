/*
 * Captures both a CustomizationAutoFragment and a particular AutoComponent, then sends each
 * invocation's argument to one of three static fragment methods together with both captured
 * values. Selectors 0 and 1 handle a T1.j_2 result, and any other selector handles an
 * AutoComponent.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent;

public final class CustomizationAutoLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationAutoFragment customizationAutoFragment;
    public final AutoComponent autoComponent;

    public CustomizationAutoLambda(CustomizationAutoFragment customizationAutoFragment, AutoComponent autoComponent, int classId) {
        this.classId = classId;
        this.customizationAutoFragment = customizationAutoFragment;
        this.autoComponent = autoComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationAutoFragment customizationAutoFragment = this.customizationAutoFragment;
        AutoComponent autoComponent = this.autoComponent;
        // Selectors 0 and 1 cast the argument to T1.j_2 and differ only in their target method.
        // Every other value casts it to AutoComponent, so passing the wrong kind of object for a
        // selector throws ClassCastException.
        switch (classId) {
            case 0:
                return CustomizationAutoFragment.onSetAdResult(customizationAutoFragment, autoComponent, (T1.j_2) obj);
            case 1:
                return CustomizationAutoFragment.onDownloadAdResult(customizationAutoFragment, autoComponent, (T1.j_2) obj);
            default:
                return CustomizationAutoFragment.onComponentSetAfterAd(customizationAutoFragment, autoComponent, (AutoComponent) obj);
        }
    }
}
