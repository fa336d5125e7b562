/*
 * Adapts three one-argument callbacks to l_2. The constructor stores a target and a kind, and
 * invoke casts the target and its argument to the types the chosen case needs.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.util.List;

import app.binding.FragmentHomeThemeBinding;

import placement.AdPlacementBuilder;

// Dispatches to the lambda body selected by kind.
public final class HomeThemeCallback implements l_2 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a FragmentHomeThemeBinding target and a List argument. Kind 1 expects a
        // KeyboardModel target and an AdPlacementBuilder. Any other value expects a
        // HomeThemeFragment target and a KeyboardModel; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return HomeThemeFragment$setUpObserver$1$1$1.updateCategories$lambda$2$lambda$1((FragmentHomeThemeBinding) this.target, (List) obj);
            case 1:
                return HomeThemeFragment.addThemeNameParam$lambda$18((KeyboardModel) this.target, (AdPlacementBuilder) obj);
            default:
                return HomeThemeFragment.onThemeItemClick$lambda$3((HomeThemeFragment) this.target, (KeyboardModel) obj);
        }
    }

    public HomeThemeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
