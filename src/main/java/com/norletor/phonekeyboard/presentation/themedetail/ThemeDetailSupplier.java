/*
 * Zero-argument a_2 supplier holding an untyped target. Kinds 0 to 2 treat the target as a
 * ThemeDetailFragment, and any other kind treats it as another a_2 and hands it on.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

// Dispatches to the lambda body selected by kind.
public final class ThemeDetailSupplier implements L9.a_2 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object obj = this.target;
                return ThemeDetailFragment$checkFileExists$1.invoke$lambda$25$lambda$24((ThemeDetailFragment) obj);
            case 1:
                Object obj2 = this.target;
                return ThemeDetailFragment.handleBackPress$lambda$28((ThemeDetailFragment) obj2);
            case 2:
                Object obj3 = this.target;
                return ThemeDetailFragment.applyWhenDownloaded$lambda$18$lambda$17((ThemeDetailFragment) obj3);
            default:
                // Here the target is itself an a_2, so this supplier wraps another one and passes
                // it to the ThemeDetailViewModel$download$3$3 handler.
                L9.a_2 function0 = (L9.a_2) this.target;
                return ThemeDetailViewModel$download$3$3.invoke$lambda$8(function0);
        }
    }

    public ThemeDetailSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
