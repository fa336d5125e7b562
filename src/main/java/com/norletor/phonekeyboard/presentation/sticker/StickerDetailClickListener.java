/*
 * One View.OnClickListener class serves six click targets of a StickerDetailFragment. The action
 * code fixed at construction decides which static handler gets the fragment and the clicked view.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import android.view.View;

public final class StickerDetailClickListener implements View.OnClickListener {
    public final int action;
    public final StickerDetailFragment fragment;

    public StickerDetailClickListener(StickerDetailFragment stickerDetailFragment, int action) {
        this.action = action;
        this.fragment = stickerDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        StickerDetailFragment stickerDetailFragment = this.fragment;
        // The handlers return nothing, so each case returns right after its one call and no case
        // falls through to the next.
        switch (action) {
            case 0:
                StickerDetailFragment.onBackClick(stickerDetailFragment, view);
                return;
            case 1:
                StickerDetailFragment.onHomeClick(stickerDetailFragment, view);
                return;
            case 2:
                StickerDetailFragment.onDownloadClick(stickerDetailFragment, view);
                return;
            case 3:
                StickerDetailFragment.onShareClick(stickerDetailFragment, view);
                return;
            case 4:
                StickerDetailFragment.onDeleteClick(stickerDetailFragment, view);
                return;
            // Code 5 and any unlisted code, negative ones included, go to onIconKeyboardClick, so
            // a wrong code still runs this handler rather than being ignored.
            default:
                StickerDetailFragment.onIconKeyboardClick(stickerDetailFragment, view);
                return;
        }
    }
}
