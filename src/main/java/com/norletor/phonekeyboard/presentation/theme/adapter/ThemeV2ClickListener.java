/*
 * Click listener for ThemeV2Adapter that carries an item and a boolean flag into one of three
 * adapter handlers, chosen by kind.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import android.view.View;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.io.Serializable;

// Dispatches the click to the lambda body selected by kind.
public final class ThemeV2ClickListener implements View.OnClickListener {
    public final boolean flag;
    public final ThemeV2Adapter adapter;
    /**
     * Held as Serializable and cast in onClick to the model type that kind expects.
     */
    public final Serializable item;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a GiphyModel, kind 1 a PexelsModel and any other value a KeyboardModel.
        // flag is forwarded unchanged in every case.
        switch (this.kind) {
            case 0:
                ThemeV2Adapter.onGiphyModelItem$lambda$13(this.adapter, (GiphyModel) this.item, this.flag, view);
                break;
            case 1:
                ThemeV2Adapter.onAddTypeImage$lambda$10(this.adapter, (PexelsModel) this.item, this.flag, view);
                break;
            default:
                ThemeV2Adapter.onKeyboardModelItem$lambda$1(this.adapter, (KeyboardModel) this.item, this.flag, view);
                break;
        }
    }

    public ThemeV2ClickListener(ThemeV2Adapter adapter, Serializable item, boolean flag, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.flag = flag;
    }
}
