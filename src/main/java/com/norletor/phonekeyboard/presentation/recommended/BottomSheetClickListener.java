/*
 * Sends a view click to one of three BottomSheetFragmentRecommended handlers for the theme,
 * sticker and text art buttons, chosen by the id given at construction, together with the stored
 * fragment and the clicked view.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import android.view.View;

// BottomSheetFragmentRecommended click listeners
public final class BottomSheetClickListener implements android.view.View.OnClickListener {
    public final BottomSheetFragmentRecommended fragment;
    public final int id;

    public BottomSheetClickListener(BottomSheetFragmentRecommended bottomSheetFragmentRecommended, int id) {
        this.id = id;
        this.fragment = bottomSheetFragmentRecommended;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BottomSheetFragmentRecommended.onMoreThemeClick(this.fragment, view);
                break;
            case 1:
                BottomSheetFragmentRecommended.onMoreStickerClick(this.fragment, view);
                break;
            // Any id other than 0 or 1, including negatives, reaches onMoreTextArtClick.
            default:
                BottomSheetFragmentRecommended.onMoreTextArtClick(this.fragment, view);
                break;
        }
    }
}
