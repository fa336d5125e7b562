/*
 * Packs four unrelated two-argument callbacks into one Function2, and kind chooses which one runs:
 * URL path setup on _ApiImpl, image selection in PickImageFragment, setting changes in
 * KeyboardSettingFragment, or keyboard toggling in MyCollectionPagerAdapter. Both captured objects
 * and both invoke arguments are cast to the types that branch expects, so a mismatch only surfaces
 * as a ClassCastException once invoke runs.
 */
package com.norletor.phonekeyboard.data.remote;

import L9.Function2;

import com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageFragment;
import com.norletor.phonekeyboard.presentation.keyboardsetting.KeyboardSettingFragment;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionPagerAdapter;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.util.List;

import app.binding.KeyboardSettingBinding;
import app.binding.PickImageBinding;

import z8.RequestUrl;

public final class ApiPairLambda implements Function2 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The types of first and second depend on kind, and the constructor does not check them.
     */
    public ApiPairLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return _ApiImpl.configureUrlWithPath((_ApiImpl) first, (String) second, (RequestUrl) obj, (RequestUrl) obj2);
            case 1:
                return PickImageFragment.onImageItemSelected((PickImageFragment) first, (PickImageBinding) second, (Integer) obj, (String) obj2);
            // Here the binding comes first and the fragment second, the reverse of the order in
            // case 1.
            case 2:
                return KeyboardSettingFragment.onSettingChanged((KeyboardSettingBinding) first, (KeyboardSettingFragment) second, (Boolean) obj, (Integer) obj2);
            default:
                return MyCollectionPagerAdapter.onKeyboardToggled((MyCollectionPagerAdapter) first, (List) second, (KeyboardModel) obj, (Boolean) obj2);
        }
    }
}
