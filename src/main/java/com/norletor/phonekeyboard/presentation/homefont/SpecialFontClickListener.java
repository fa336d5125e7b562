/*
 * Sends a click on a special-font item to the adapter. Mode 0 calls the font-click handler, and
 * any other mode calls the favorite handler. The adapter, model and mode are fixed at
 * construction, so one listener class serves both buttons of an item.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.view.View;

public final class SpecialFontClickListener implements View.OnClickListener {
    public final int mode;
    public final SpecialFontAdapter adapter;
    public final SpecialFontModel model;

    public SpecialFontClickListener(SpecialFontAdapter specialFontAdapter, SpecialFontModel specialFontModel, int mode) {
        this.mode = mode;
        this.adapter = specialFontAdapter;
        this.model = specialFontModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        SpecialFontModel specialFontModel = this.model;
        SpecialFontAdapter specialFontAdapter = this.adapter;
        switch (mode) {
            case 0:
                SpecialFontAdapter.invokeFontClick(specialFontAdapter, specialFontModel, view);
                return;
            // Every mode other than 0 lands here, so a listener built with an unexpected mode acts
            // as a favorite click.
            default:
                SpecialFontAdapter.invokeFavoriteClick(specialFontAdapter, specialFontModel, view);
                return;
        }
    }
}
