/*
 * One View.OnClickListener type serves eight click handlers across ThemeAdapter,
 * ThemePreviewBindPexels, ThemePreviewFragment and ThemePreviewMiniAdapter. The constructor stores
 * a kind, a target that owns the handler and an item the click concerns. onClick casts both and
 * passes them along with the clicked view.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import android.view.View;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewBindPexels;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewMiniAdapter;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import databinding.ThemePreviewBinding;

// Dispatches the click to the lambda body selected by kind.
public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    @Override
    public final void onClick(View view) {
        // Cases 0 to 2 need a ThemeAdapter target with a GiphyModel, PexelsModel or KeyboardModel
        // item. Cases 3 and 4 pair preview types. Case 5, case 6 and any other kind need a
        // ThemePreviewMiniAdapter with a KeyboardModel, GiphyModel or PexelsModel. A wrong pairing
        // throws ClassCastException only when the view is clicked.
        switch (this.kind) {
            case 0:
                ThemeAdapter.onGiphyModelItem$lambda$13((ThemeAdapter) this.target, (GiphyModel) this.item, view);
                break;
            case 1:
                ThemeAdapter.onAddTypeImage$lambda$10((ThemeAdapter) this.target, (PexelsModel) this.item, view);
                break;
            case 2:
                ThemeAdapter.onKeyboardModelItem$lambda$1((ThemeAdapter) this.target, (KeyboardModel) this.item, view);
                break;
            case 3:
                ThemePreviewBindPexels.bindVp$lambda$1((ThemePreviewBindPexels) this.target, (ThemePreviewFragment) this.item, view);
                break;
            case 4:
                ThemePreviewFragment.setupListener$lambda$2((ThemePreviewFragment) this.target, (ThemePreviewBinding) this.item, view);
                break;
            case 5:
                ThemePreviewMiniAdapter.onBindViewHolder$lambda$5((ThemePreviewMiniAdapter) this.target, (KeyboardModel) this.item, view);
                break;
            case 6:
                ThemePreviewMiniAdapter.onBindViewHolder$lambda$8((ThemePreviewMiniAdapter) this.target, (GiphyModel) this.item, view);
                break;
            default:
                ThemePreviewMiniAdapter.onBindViewHolder$lambda$11((ThemePreviewMiniAdapter) this.target, (PexelsModel) this.item, view);
                break;
        }
    }

    /**
     * Argument order is kind, target, item, unlike the other callbacks here, which take the target
     * first.
     */
    public ThemeClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }
}
