/*
 * Captures a TextView and, given an F5.d_2 argument, passes both to a static method on the lens
 * fragment (selector 0) or the sounds fragment (any other value).
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import android.widget.TextView;

public final class LensTextViewLambda implements L9.l_2 {
    public final int classId;
    public final TextView textView;

    public LensTextViewLambda(TextView textView, int classId) {
        this.classId = classId;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        TextView textView = this.textView;
        // The cast comes before the switch, so both targets require an F5.d_2, and any other
        // argument fails before dispatch.
        F5.d_2 placement = (F5.d_2) obj;
        switch (classId) {
            case 0:
                return CustomizationLensFragment.addSearchTextPlacement(textView, placement);
            default:
                return CustomizationSoundsFragment.putSearchValue(textView, placement);
        }
    }
}
