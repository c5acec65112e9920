/*
 * Adapts the platform GestureDetector.OnGestureListener to the nested OnGestureListener, whose
 * callbacks return nothing. Every callback passes its arguments unchanged to the one wrapped
 * listener. The four boolean callbacks then always return false, so the detector never learns that
 * a gesture was consumed here.
 */
package com.fensara.live.biz.live.manager;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class NullableGestureDetector implements GestureDetector.OnGestureListener {
    public final OnGestureListener listener;

    public NullableGestureDetector(@NonNull OnGestureListener listener) { this.listener = listener; }

    /**
     * Returning false from onDown keeps the down event from counting as handled in the detector's
     * onTouchEvent result.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        listener.onDown(e);
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        listener.onShowPress(e);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        listener.onSingleTapUp(e);
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listener.onScroll(e1, e2, distanceX, distanceY);
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        listener.onLongPress(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        listener.onFling(e1, e2, velocityX, velocityY);
        return false;
    }

    /**
     * Receives the same events as the platform listener but cannot report consumption; the adapter
     * above always answers false.
     */
    public interface OnGestureListener {
        void onDown(MotionEvent e);

        void onShowPress(MotionEvent e);

        void onSingleTapUp(MotionEvent e);

        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onLongPress(MotionEvent e);

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }
}
