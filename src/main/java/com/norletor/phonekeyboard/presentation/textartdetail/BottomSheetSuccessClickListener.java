/*
 * Click listener bound to a BottomSheetTextArtSuccessFragment. Its action code decides whether a
 * click goes to the try-it-now handler or to dismissSheet, and the fragment and view are passed
 * along either way.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

import android.view.View;

public final class BottomSheetSuccessClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetTextArtSuccessFragment fragment;

    public BottomSheetSuccessClickListener(BottomSheetTextArtSuccessFragment bottomSheetTextArtSuccessFragment, int action) {
        this.action = action;
        this.fragment = bottomSheetTextArtSuccessFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BottomSheetTextArtSuccessFragment bottomSheetTextArtSuccessFragment = this.fragment;
        // Only code 0 reaches onTryItNowClicked. All other codes, negative ones included, dismiss
        // the sheet.
        switch (action) {
            case 0:
                BottomSheetTextArtSuccessFragment.onTryItNowClicked(bottomSheetTextArtSuccessFragment, view);
                return;
            default:
                BottomSheetTextArtSuccessFragment.dismissSheet(bottomSheetTextArtSuccessFragment, view);
                return;
        }
    }
}
