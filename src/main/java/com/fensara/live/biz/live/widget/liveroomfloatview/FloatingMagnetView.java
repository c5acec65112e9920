/*
 * onInterceptTouchEvent records the down point and takes the gesture from children only once it
 * passes the touch slop. onTouchEvent then moves the view with the finger and, on release, chooses
 * between a click and a slide to the edge. Both read the same down fields, which rememberDown
 * records. With floatEnabled false, both hand events back to FrameLayout.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A floating view the user can drag around its parent. When released it is a click if it barely
 * moved; otherwise, if magnetic, it slides to the nearer side edge. It never goes above the top
 * edge margin.
 */
public class FloatingMagnetView extends FrameLayout {
    private boolean magnetic = true;
    private boolean floatEnabled = true;
    private int marginTopEdge;
    @Nullable
    private MagnetViewListener magnetViewListener;

    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private final int touchSlop;

    public FloatingMagnetView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable lets the default FrameLayout handling still consume touches and clicks
        // when floatEnabled is false.
        setClickable(true);
    }

    public boolean isMagnetic() {
        return magnetic;
    }

    public void setMagnetic(boolean magnetic) {
        this.magnetic = magnetic;
    }

    public boolean getFloatEnabled() {
        return floatEnabled;
    }

    public void setFloatEnabled(boolean floatEnabled) {
        this.floatEnabled = floatEnabled;
    }

    public void setMarginTopEdge(int marginTopEdge) {
        this.marginTopEdge = marginTopEdge;
    }

    public void setMagnetViewListener(@Nullable MagnetViewListener listener) {
        this.magnetViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children keep their clicks until the finger moves far enough to start a drag.
        if (!floatEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The point is recorded here because, after interception, the down is not sent again
            // to onTouchEvent, so the drag is measured from this point.
            rememberDown(event);
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && movedBeyondSlop(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!floatEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger: with
                // downX 50, downRawX 200 and rawX 260, the view goes to x 110. For y, with downY
                // 100 dragged up by 150, the result of -50 is raised to marginTopEdge.
                setX(downX + event.getRawX() - downRawX);
                setY(Math.max(marginTopEdge, downY + event.getRawY() - downRawY));
                return true;
            case MotionEvent.ACTION_UP:
                // The slop test compares the release point only with the down point, so a drag
                // that returns near its start still counts as a click. A non-magnetic drag stays
                // where it was released.
                if (!movedBeyondSlop(event)) {
                    if (magnetViewListener != null) magnetViewListener.onMagnetViewClick(this);
                    performClick();
                } else if (magnetic) {
                    moveToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void rememberDown(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getX();
        downY = getY();
    }

    private boolean movedBeyondSlop(MotionEvent event) {
        return Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop;
    }

    /**
     * Slides to the left or right edge of the parent, whichever is nearer.
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float middle = getX() + getWidth() / 2f;
        // Only x animates and y is kept. In a 1080-wide parent, a 200-wide view at x 300 (middle
        // 400) goes to 0, and one at x 600 (middle 700) goes to 880.
        float targetX = middle < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200L).start();
    }
}
