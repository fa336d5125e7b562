/*
 * Routes a one-argument Kotlin callback to one of twelve static methods. The action code set at
 * construction chooses the target and the cast applied to the argument. Each call also passes the
 * StickerDetailFragment captured here, so one class serves many callbacks that differ only by
 * code. Whatever the chosen method returns is returned unchanged.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.jvm.functions.Function1;

import params.AdPlacementBuilder;
import app.ads2.AdSession;

public final class StickerDetailCallback implements Function1 {
    public final int action;
    public final StickerDetailFragment fragment;

    public StickerDetailCallback(StickerDetailFragment stickerDetailFragment, int action) {
        this.action = action;
        this.fragment = stickerDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the code. Code 0 expects an AdPlacementBuilder, 2 a
        // Boolean, 8 a String, 9 a StickerModel and every other code an AdSession. A wrong type
        // throws ClassCastException.
        switch (this.action) {
            case 0:
                return StickerDetailFragment$setUpObserver$3$1.addStickerNameParam(this.fragment, (AdPlacementBuilder) obj);
            case 1:
                return StickerDetailFragment$setUpObserver$3$1.resetDownloadUi(this.fragment, (AdSession) obj);
            case 2:
                return StickerDetailFragment$showSticker$1.onLoaded(this.fragment, (Boolean) obj);
            case 3:
                return StickerDetailFragment.onIconKeyboardConfirmed(this.fragment, (AdSession) obj);
            case 4:
                return StickerDetailFragment.exitOnDoubleBack(this.fragment, (AdSession) obj);
            case 5:
                return StickerDetailFragment.navigateUpOnBack(this.fragment, (AdSession) obj);
            case 6:
                return StickerDetailFragment.showDeleteDialog(this.fragment, (AdSession) obj);
            case 7:
                return StickerDetailFragment.shareSticker(this.fragment, (AdSession) obj);
            case 8:
                return StickerDetailFragment.showPreviewDialog(this.fragment, (String) obj);
            case 9:
                return StickerDetailFragment.onThemeOtherClick(this.fragment, (StickerModel) obj);
            case 10:
                return StickerDetailFragment.showHomeDialog(this.fragment, (AdSession) obj);
            // Code 11 and any code outside 0 to 10 both reach showExitDialog.
            default:
                return StickerDetailFragment.showExitDialog(this.fragment, (AdSession) obj);
        }
    }
}
