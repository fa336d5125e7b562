/*
 * Lets a no-argument callback run one of three fragment actions chosen by id: the category theme
 * load-complete step for 0, hiding category loading for 1, and hiding theme loading for anything
 * else.
 */
package com.norletor.phonekeyboard.presentation.recommended;

public final class BottomSheetSupplier implements L9.a_2 {
    public final BottomSheetFragmentRecommended fragment;
    public final int id;

    public BottomSheetSupplier(BottomSheetFragmentRecommended bottomSheetFragmentRecommended, int id) {
        this.id = id;
        this.fragment = bottomSheetFragmentRecommended;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // This branch calls a method on a separate nested class, yet it still passes only
                // the fragment.
                return BottomSheetFragmentRecommended$loadCategoryTheme$1$2$1.onLoadComplete(this.fragment);
            case 1:
                return BottomSheetFragmentRecommended.hideCategoryLoading(this.fragment);
            default:
                return BottomSheetFragmentRecommended.hideThemeLoading(this.fragment);
        }
    }
}
