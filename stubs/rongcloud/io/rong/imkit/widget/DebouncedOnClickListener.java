// Stand-in for RongCloud IMKit's io.rong.imkit.widget.DebouncedOnClickListener: a click listener that ignores
// clicks coming less than 500 ms after the last one it passed on.
package io.rong.imkit.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private static final long DEBOUNCE_MILLIS = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick != 0 && now - lastClick < DEBOUNCE_MILLIS) return;
        lastClick = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
