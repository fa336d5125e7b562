/*
 * Defers a call to one of two static RatingDialog methods, picked by the constructor's id, and
 * returns that method's result when invoke runs.
 */
package com.norletor.phonekeyboard.presentation.rating;

public final class RatingDialogSupplier implements L9.a_2 {
    public final RatingDialog dialog;
    public final int id;

    public RatingDialogSupplier(RatingDialog ratingDialog, int id) {
        this.id = id;
        this.dialog = ratingDialog;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        RatingDialog ratingDialog = this.dialog;
        switch (id) {
            // Id 0 selects disableOnStartAnimate; every other value falls through to
            // onCompleteAnimate.
            case 0:
                return RatingDialog.disableOnStartAnimate(ratingDialog);
            default:
                return RatingDialog.onCompleteAnimate(ratingDialog);
        }
    }
}
