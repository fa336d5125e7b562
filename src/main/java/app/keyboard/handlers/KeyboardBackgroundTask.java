package app.keyboard.handlers;

import Y9.a0_2;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import net.executors.AdCallback;
import net.executors.AdHolder;
import net.executors.AdRequest;
import net.executors.AdSlot;
import net.executors.AdTask;

import activity.AdRequestHandle;

import animation.AnimatorUpdateAdapter;

import io.appmetrica.analytics.impl.h2_2;
import io.appmetrica.analytics.impl.m1_2;
import io.appmetrica.analytics.impl.p0_2;

/**
 * Runnable over an untyped target. The action code fixes what target must be: a TextView for 0, an
 * AdSlot for 6, an AdTask for 7, and an AdHolder for any code above 7.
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
                a0_2 companion = KeyboardIMEV2.Companion;
                v5.b_2.h(view, "$view");
                try {
                    // Scrolls the text from one full measured width to the right to one to the
                    // left. If measured width is still 0, both ends are 0 and nothing moves.
                    ObjectAnimator objAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getMeasuredWidth() * 1.0f, -view.getMeasuredWidth() * 1.0f});
                    // -1 is ValueAnimator.INFINITE. Mode 1 (RESTART) on the 10 s slide jumps back
                    // to the start each cycle. Mode 2 (REVERSE) on the 3 s colour cycle plays back
                    // and forth.
                    objAnim.setRepeatCount(-1);
                    objAnim.setRepeatMode(1);
                    objAnim.setDuration(10000L);
                    objAnim.start();
                    ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), -2423329, -57462, -35459, -1761191, -2422074);
                    anim.setDuration(3000L);
                    anim.setRepeatCount(-1);
                    anim.setRepeatMode(2);
                    anim.addUpdateListener(new AnimatorUpdateAdapter(view, 7));
                    anim.start();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ((io.appmetrica.analytics.impl.e_2) obj).a();
                return;
            case 2:
                h2_2.a((h2_2) obj);
                return;
            case 3:
                m1_2.a((Object[]) obj);
                return;
            case 4:
                ((m1_2) obj).e();
                return;
            case 5:
                ((p0_2) obj).q();
                return;
            case 6:
                AdSlot adSes = (AdSlot) obj;
                AdRequestHandle handle = adSes.requestHandle;
                // Cancels the pending request only while it is still active. adView is cleared in
                // every case.
                if (handle != null && handle.isActive()) {
                    adSes.requestHandle.cancel();
                }
                adSes.adView = null;
                return;
            case 7:
                ((AdTask) obj).execute();
                return;
            default:
                AdHolder container = (AdHolder) obj;
                final AdRequest req = container.adRequest;
                // The request's controller must be an AdSlot, or this cast throws.
                AdSlot adSes2 = (AdSlot) req.controller;
                AdCallback callback = new AdCallback(req, 14);
                adSes2.enqueue(callback);
                return;
        }
    }
}
