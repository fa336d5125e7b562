/*
 * One function type shared by ad callbacks of three fragments, each given the captured boolean
 * flag. Id 0 goes to CustomizationFragment, ids 1 to 6 go to KeyboardSettingFragment, and 7 onward
 * go to SettingFragment. From id 1 upward, odd ids take an AdPlacementBuilder and even ids take an
 * AdSession; id 0 also takes an AdPlacementBuilder.
 */
package com.norletor.phonekeyboard.presentation.custom;

import adplacement.AdPlacementBuilder;

import app.ads2.AdSession;

import com.norletor.phonekeyboard.presentation.keyboardsetting.KeyboardSettingFragment;
import com.norletor.phonekeyboard.presentation.setting.SettingFragment;

import functions.Function1;

public final class SettingsFlagLambda implements Function1 {
    public final int id;
    /**
     * The same value goes to whichever handler is chosen; it is fixed at construction.
     */
    public final boolean flag;

    public SettingsFlagLambda(boolean flag, int id) {
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument to the type its handler expects, so a mismatched id and
        // argument throws ClassCastException.
        switch (this.id) {
            case 0:
                return CustomizationFragment.adPlacement$lambda(this.flag, (AdPlacementBuilder) obj);
            case 1:
                return KeyboardSettingFragment.adPlacement$lambda$0(this.flag, (AdPlacementBuilder) obj);
            case 2:
                return KeyboardSettingFragment.adSession$lambda$0(this.flag, (AdSession) obj);
            case 3:
                return KeyboardSettingFragment.adPlacement$lambda$1(this.flag, (AdPlacementBuilder) obj);
            case 4:
                return KeyboardSettingFragment.adSession$lambda$1(this.flag, (AdSession) obj);
            case 5:
                return KeyboardSettingFragment.adPlacement$lambda$2(this.flag, (AdPlacementBuilder) obj);
            case 6:
                return KeyboardSettingFragment.adSession$lambda$2(this.flag, (AdSession) obj);
            case 7:
                return SettingFragment.adPlacement$lambda$0(this.flag, (AdPlacementBuilder) obj);
            case 8:
                return SettingFragment.adSession$lambda$0(this.flag, (AdSession) obj);
            case 9:
                return SettingFragment.adPlacement$lambda$1(this.flag, (AdPlacementBuilder) obj);
            case 10:
                return SettingFragment.adSession$lambda$1(this.flag, (AdSession) obj);
            case 11:
                return SettingFragment.adPlacement$lambda$2(this.flag, (AdPlacementBuilder) obj);
            // Reached by id 12 and by any id outside 0 to 11.
            default:
                return SettingFragment.adSession$lambda$2(this.flag, (AdSession) obj);
        }
    }
}
