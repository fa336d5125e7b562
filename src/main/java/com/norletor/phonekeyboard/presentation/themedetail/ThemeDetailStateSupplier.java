/*
 * Zero-argument a_2 supplier whose result comes from one of four static handlers, picked by kind.
 * It holds no other state.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

// Dispatches to the lambda body selected by kind.
public final class ThemeDetailStateSupplier implements L9.a_2 {
    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 1 and 2 both read ModelDownloadState, with 2 going through its DOWNLOADED member.
        // Any kind other than 0, 1 or 2 lands on updateEditTheme.
        switch (this.kind) {
            case 0:
                return ThemeDetailFragment$setUpObserver$3$1.invoke$lambda$4$model$1();
            case 1:
                return ModelDownloadState.invoke$lambda$3();
            case 2:
                return ModelDownloadState.DOWNLOADED.invoke$lambda$6();
            default:
                return ThemeDetailViewModel.updateEditTheme$lambda$4();
        }
    }

    public ThemeDetailStateSupplier(int kind) {
        this.kind = kind;
    }
}
