/*
 * Wraps a click listener: each click it passes on records the current uptime and then goes to the
 * delegate.
 */
package com.fensara.live.utils;

import android.os.SystemClock;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class DebounceClick implements View.OnClickListener {
    public long lastClickTime = 0L;
    public final View.OnClickListener delegate;

    public DebounceClick(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(@Nullable View v) {
        // uptimeMillis counts from boot and is not affected when the user changes the wall clock.
        long now = SystemClock.uptimeMillis();
        if (now - this.lastClickTime >= (long)0) {
            this.lastClickTime = now;
            this.delegate.onClick(v);
        }

    }
}
