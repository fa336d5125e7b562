/*
 * Gives a view press feedback by shrinking it to 90% while touched, and runs an action on release
 * at most once per durationMs.
 */
package com.norletor.phonekeyboard.utils;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PressScaleTouchListener implements View.OnTouchListener {
    public long lastPressTime;
    public Rect pressedBounds;
    public final long durationMs;
    public final Function0<Unit> action;

    public PressScaleTouchListener(long durationMs, Function0<Unit> action) {
        this.durationMs = durationMs;
        this.action = action;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean cooldownPassed = false;
        // Action 0 is ACTION_DOWN. The view's bounds in its parent are saved here so later events
        // can be tested against them.
        if (event.getAction() == 0) {
            this.pressedBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else {
            // Event coordinates are relative to the view, so adding left and top moves them into
            // the parent coordinates used by pressedBounds. Returning false outside the bounds
            // leaves the event unconsumed.
            Rect rect = this.pressedBounds;
            if (rect != null) {
                // Pointer left the pressed view: restore the scale and drop the gesture
                if (!rect.contains(view.getLeft() + ((int) event.getX()), view.getTop() + ((int) event.getY()))) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    return false;
                }
            }
            // Action 1 is ACTION_UP, and the scale is reset either way. Unlike
            // DebouncedClickListener, the time is stamped before the action runs. For example,
            // with 1,000 ms, a release at 5,000 runs and one at 5,600 is ignored.
            if (event.getAction() == 1) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                if (SystemClock.elapsedRealtime() - this.lastPressTime >= this.durationMs) {
                    cooldownPassed = true;
                }
                if (cooldownPassed) {
                    this.lastPressTime = SystemClock.elapsedRealtime();
                    this.action.invoke();
                }
            }
        }
        return true;
    }
}
