/*
 * Runs an action on click unless the previous run was less than intervalMs ago.
 */
package com.norletor.phonekeyboard.utils;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final long intervalMs;
    public final Function0<Unit> action;

    public DebouncedClickListener(long intervalMs, Function0<Unit> action) {
        this.intervalMs = intervalMs;
        this.action = action;
    }

    @Override
    public final void onClick(View v2) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < this.intervalMs) {
            return;
        }
        this.action.invoke();
        // Stamped after the action returns, so the interval counts from its end. For example, with
        // 500 ms and a last stamp of 10,000, a click at 10,300 is dropped and one at 10,600 runs.
        this.lastClickTime = SystemClock.elapsedRealtime();
    }
}
