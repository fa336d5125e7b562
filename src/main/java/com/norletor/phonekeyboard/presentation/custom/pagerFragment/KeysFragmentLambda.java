/*
 * Routes every one-argument callback of CustomizationKeysFragment through a single class, using
 * the selector fixed at construction to pick one of fifteen static handlers, each of which
 * receives the captured fragment. The argument type depends on the selector, so whoever creates an
 * instance must pair the selector with the object the fragment will later pass in.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.presentation.custom.SimpleButtonType;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.SimpleButtonTypeColor;
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;

public final class KeysFragmentLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationKeysFragment customizationKeysFragment;

    public KeysFragmentLambda(CustomizationKeysFragment customizationKeysFragment, int classId) {
        this.classId = classId;
        this.customizationKeysFragment = customizationKeysFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationKeysFragment customizationKeysFragment = this.customizationKeysFragment;
        // Expected argument types by selector: Integer for 0, 2, 3 and 13; T1.j_2 for 1, 4, 12 and
        // the default; SimpleButtonType for 5; ItemComponentLocal for 6; SimpleButtonTypeColor for
        // 7; ColorModel for 8 through 11. A mismatch throws ClassCastException inside the chosen
        // case.
        switch (classId) {
            case 0:
                // Integer cases pass the boxed value unchanged, so a null argument reaches the
                // handler rather than failing here.
                return CustomizationKeysFragment.onKeyOpacityChanged(customizationKeysFragment, (Integer) obj);
            case 1:
                return CustomizationKeysFragment.onApplyResult(customizationKeysFragment, (T1.j_2) obj);
            case 2:
                return CustomizationKeysFragment.onKeySizeChanged(customizationKeysFragment, (Integer) obj);
            case 3:
                return CustomizationKeysFragment.onCornerRadiusChanged(customizationKeysFragment, (Integer) obj);
            case 4:
                return CustomizationKeysFragment.onDownloadResult(customizationKeysFragment, (T1.j_2) obj);
            case 5:
                return CustomizationKeysFragment.onButtonTypeClick(customizationKeysFragment, (SimpleButtonType) obj);
            case 6:
                return CustomizationKeysFragment.onKeyItemClick(customizationKeysFragment, (ItemComponentLocal) obj);
            case 7:
                return CustomizationKeysFragment.onButtonTypeColorClick(customizationKeysFragment, (SimpleButtonTypeColor) obj);
            case 8:
                return CustomizationKeysFragment.onKeyColorClick(customizationKeysFragment, (ColorModel) obj);
            case 9:
                return CustomizationKeysFragment.onTextColorClick(customizationKeysFragment, (ColorModel) obj);
            case 10:
                return CustomizationKeysFragment.onBackgroundColorClick(customizationKeysFragment, (ColorModel) obj);
            case 11:
                return CustomizationKeysFragment.onBorderColorClick(customizationKeysFragment, (ColorModel) obj);
            case 12:
                return CustomizationKeysFragment.onUnlockResult(customizationKeysFragment, (T1.j_2) obj);
            case 13:
                return CustomizationKeysFragment.onSpacingChanged(customizationKeysFragment, (Integer) obj);
            // Only 14 is meant for this case, but any unlisted selector, such as 15 or -1, also
            // calls onResetResult. The argument must then still be a T1.j_2.
            default:
                return CustomizationKeysFragment.onResetResult(customizationKeysFragment, (T1.j_2) obj);
        }
    }
}
