/*
 * Captures one string and, when invoked, applies it through a method chosen by kind: as a
 * placement name or a token on an AdPlacement through _ApiImpl, or to an AdPlacementBuilder
 * through SettingFragment.
 */
package com.norletor.phonekeyboard.data.remote;

import F5.AdPlacementBuilder;

import L9.Function1;

import com.norletor.phonekeyboard.presentation.setting.SettingFragment;

import z8.AdPlacement;

public final class ApiStringLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final String value;

    public ApiStringLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0:
                return _ApiImpl.applyPlacementName(value, (AdPlacement) obj);
            case 1:
                return _ApiImpl.applyPlacementToken(value, (AdPlacement) obj);
            // Any kind other than 0 or 1 expects an AdPlacementBuilder as the argument.
            default:
                return SettingFragment.buildSettingPlacement(value, (AdPlacementBuilder) obj);
        }
    }
}
