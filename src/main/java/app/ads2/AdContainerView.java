/*
 * HakiAdView that makes itself visible as soon as a child is added through addView(View); 0 is
 * View.VISIBLE.
 */
package app.ads2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.haki.ads.base.HakiAdView;

public final class AdContainerView extends HakiAdView {
    @Override
    public final void addView(View child) {
        super.addView(child);
        setVisibility(0);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
