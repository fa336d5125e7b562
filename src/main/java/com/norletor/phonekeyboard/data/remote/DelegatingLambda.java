/*
 * Binds an int and a target object to one of seven handlers chosen by kind. Each handler also
 * takes the single invoke argument, which is a RegistryHolder, an AdSession or an
 * AdPlacementBuilder depending on the branch. The general constructor leaves kind and target to
 * the caller. The OnboardingBinding constructor fixes kind 5, so its target type matches that
 * branch.
 */
package com.norletor.phonekeyboard.data.remote;

import F5.AdPlacementBuilder;

import L9.Function1;

import T1.AdSession;

import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment;
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment$onViewCreated$5$4;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment$setupView$1$2;
import com.norletor.phonekeyboard.presentation.language.LanguageAdapter;
import com.norletor.phonekeyboard.presentation.onboarding.OnboardingFragment;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment$setupView$1$4;

import app.binding.OnboardingBinding;

import v8.RegistryHolder;

public final class DelegatingLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    /**
     * Its runtime class must match the kind; a mismatch fails at the cast in invoke, not in the
     * constructor.
     */
    public final Object target;
    public final int value;

    public DelegatingLambda(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public DelegatingLambda(int value, OnboardingBinding target) {
        this.kind = 5;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                return _ApiImpl.configureRequestForId((_ApiImpl) target, value, (RegistryHolder) obj);
            case 1:
                return CustomizationFragment$onViewCreated$5$4.onAdSession((CustomizationFragment) target, value, (AdSession) obj);
            case 2:
                return HomeV2Fragment$setupView$1$2.configurePlacement((HomeV2Fragment) target, value, (AdPlacementBuilder) obj);
            case 3:
                // Here the target is the HomeV2Fragment$setupView$1$2 instance itself, not the
                // fragment used in kind 2.
                return HomeV2Fragment$setupView$1$2.onAdSession((HomeV2Fragment$setupView$1$2) target, value, (AdSession) obj);
            case 4:
                return LanguageAdapter.onAdSession((LanguageAdapter) target, value, (AdSession) obj);
            case 5:
                // Unlike the other branches, the onboarding handler takes value before target.
                return OnboardingFragment.onAdSession(value, (OnboardingBinding) target, (AdSession) obj);
            // Reached for kind 6 and any other unlisted kind.
            default:
                return HomeThemeFragment$setupView$1$4.configurePlacement((HomeThemeFragment) target, value, (AdPlacementBuilder) obj);
        }
    }
}
