/*
 * Touch listener for live room items that consumes every event it receives. It logs ACTION_CANCEL,
 * and on ACTION_UP it logs and records the time. Subclasses inherit this behaviour but cannot
 * override onTouch, because it is final.
 */
package com.fensara.live.biz.live.preload;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.LogUtil;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class OnLiveRoomItemTouchEventHandler implements View.OnTouchListener {

    public long lastTouchTime;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        // Events are swallowed without logging only when the clock has not moved past the last
        // recorded ACTION_UP, for example in the same millisecond. Because lastTouchTime starts at
        // 0, the first event always passes.
        if (currentTime - lastTouchTime <= 0) return true;
        if (event == null) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL: {
                LogUtil.getInstance().i("OnLiveRoomItemTouchEventHandler", "click cancel");
                break;
            }
            case MotionEvent.ACTION_UP: {
                LogUtil.getInstance().i("OnLiveRoomItemTouchEventHandler", "click up join channel, roomInfo:");
                lastTouchTime = System.currentTimeMillis();
                break;
            }
        }
        // Returning true for every action, including ones not handled above, means the view
        // consumes the whole gesture.
        return true;
    }
}
