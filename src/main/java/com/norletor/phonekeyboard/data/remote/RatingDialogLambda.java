/*
 * Serves two two-argument callbacks chosen by kind: kind 0 configures a request URL with query
 * data through _ApiImpl, and any other kind handles a star rating from RatingDialog. In the rating
 * branch, the three captured objects are the dialog, its activity and the calling fragment, and
 * invoke receives the rating and a flag. Analytics events are logged only when the flag is set. A
 * rating of 5 also opens the store page and shows a toast.
 */
package com.norletor.phonekeyboard.data.remote;

import E.Analytics;

import L9.Function2;

import Q3.AppContextHolder;

import androidx.appcompat.app.L_2;
import androidx.fragment.app.E_2;
import androidx.fragment.app.Fragment;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.PlacementLambda;
import com.norletor.phonekeyboard.presentation.customcamera.CameraCallbackDispatcher;
import com.norletor.phonekeyboard.presentation.rating.RatingDialog;

import e8.HashUtil;

import t5.ColorParser;

import v5.Intrinsics;

import v8.RegistryHolder;

import y9.Unit;

import z8.RequestUrl;

public final class RatingDialogLambda implements Function2 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * first, second and third are untyped; kind fixes their expected classes, and only the casts
     * in invoke check them.
     */
    public RatingDialogLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return _ApiImpl.configureUrlWithQuery((String) first, (String) second, (RegistryHolder) third, (RequestUrl) obj, (RequestUrl) obj2);
            default:
                L_2 this_apply = (RatingDialog) first;
                E_2 activity = (E_2) second;
                Fragment this_showRatingDialog = (Fragment) third;
                // Unboxing throws a NullPointerException if either argument is null, before any of
                // the parameter checks run.
                int intValue = ((Integer) obj).intValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(this_showRatingDialog, "$this_showRatingDialog");
                if (booleanValue) {
                    // Both events carry the rating. For example, a 3-star click logs the star
                    // event and a RateUS event whose name is built from the prefix and 3. For
                    // anything below 5, this branch leaves the dialog open.
                    Analytics.logEvent("scRating_Star_CLICK", null, new PlacementLambda(intValue, 2), new CameraCallbackDispatcher(22), 14);
                    Analytics.logEvent(HashUtil.concat("scRating_RateUS_CLICK_", intValue), null, new PlacementLambda(intValue, 3), new CameraCallbackDispatcher(23), 14);
                    // A five-star rating closes the dialog
                    if (intValue == 5) {
                        this_apply.dismiss();
                        ColorParser.openStorePage(activity);
                        AppContextHolder appContextHolder = MainApplication.appEnvironment;
                        AppContextHolder.showToast(this_showRatingDialog.getString(R.string.lbl_rate_toast));
                    }
                }
                return unit;
        }
    }
}
