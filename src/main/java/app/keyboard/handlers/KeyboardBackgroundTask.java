/*
 * Starts two animations on a TextView when the action code is 0: a horizontal slide and a color
 * cycle. Any other code makes run do nothing, and an exception while building or starting the
 * animators is printed rather than thrown.
 */
package app.keyboard.handlers;


import kotlin.jvm.internal.Intrinsics;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

/**
 * Runnable over an untyped target. The action code fixes what target must be: a TextView for 0.
 */
public final class KeyboardBackgroundTask implements Runnable {
    public final int action;
    public final Object target;

    public KeyboardBackgroundTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                final TextView view = (TextView) obj;
                KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(view, "$view");
                try {
                    // The slide runs over 10000 ms from one measured width to the right to one to
                    // the left, so a 200-pixel-wide view moves from +200 to -200. Before the view
                    // is measured, both ends are 0 and it does not move.
                    ObjectAnimator objAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getMeasuredWidth() * 1.0f, -view.getMeasuredWidth() * 1.0f});
                    objAnim.setRepeatCount(-1);
                    objAnim.setRepeatMode(1);
                    objAnim.setDuration(10000L);
                    objAnim.start();
                    ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), -2423329, -57462, -35459, -1761191, -2422074);
                    anim.setDuration(3000L);
                    anim.setRepeatCount(-1);
                    anim.setRepeatMode(2);
                    // Each frame writes the evaluated ARGB int straight into the text color,
                    // blending across the five given colors over 3000 ms per pass.
                    anim.addUpdateListener(animation -> view.setTextColor((int) animation.getAnimatedValue()));
                    anim.start();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
