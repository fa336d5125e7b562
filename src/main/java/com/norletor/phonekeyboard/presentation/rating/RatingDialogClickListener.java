/*
 * Routes a click to one of two static RatingDialog handlers, chosen by the id fixed at
 * construction, and passes along the stored dialog and the clicked view.
 */
package com.norletor.phonekeyboard.presentation.rating;

import android.view.View;

// RatingDialog click listeners
public final class RatingDialogClickListener implements android.view.View.OnClickListener {
    public final RatingDialog dialog;
    public final int id;

    public RatingDialogClickListener(RatingDialog ratingDialog, int id) {
        this.id = id;
        this.dialog = ratingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            // Only id 0 cancels; any other id, not just 1, submits.
            case 0:
                RatingDialog.onCancelClick(this.dialog, view);
                break;
            default:
                RatingDialog.onSubmitClick(this.dialog, view);
                break;
        }
    }
}
