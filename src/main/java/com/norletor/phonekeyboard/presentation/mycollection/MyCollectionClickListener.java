/*
 * Forwards a click to one of two static MyCollectionFragment handlers for the stored fragment,
 * chosen by the kind fixed at construction: 0 calls onPrimaryClick and any other value calls
 * onSecondaryClick.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

import android.view.View;

public final class MyCollectionClickListener implements View.OnClickListener {
    public final int kind;
    public final MyCollectionFragment fragment;

    public MyCollectionClickListener(MyCollectionFragment myCollectionFragment, int i) {
        this.kind = i;
        this.fragment = myCollectionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MyCollectionFragment.onPrimaryClick(fragment, view);
                return;
            default:
                MyCollectionFragment.onSecondaryClick(fragment, view);
                return;
        }
    }
}
