/*
 * RecyclerView that lets the user drag its content upward past the bottom end and then springs it
 * back, moving translationY rather than scrolling. It is its own touch listener: onTouch sends
 * MOVE events to currentState.onMove and UP/CANCEL to onRelease. Three state objects share
 * startAttributes and velocity. IdleState spots an upward drag at the bottom and hands off to
 * OverScrollingState, which moves the view with resistance and records velocity. On release,
 * BounceBackState animates back to the start translation and then restores IdleState.
 */
package com.fensara.live.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollRecyclerView extends RecyclerView implements View.OnTouchListener {
    public static final int DEFAULT_OFFSET = 0;

    /**
     * Drag speed in pixels per millisecond, positive when moving down, computed from the damped
     * delta; it is never reset between gestures.
     */
    public float velocity;

    /**
     * Measures pointer index 0 from the oldest batched historical sample to its current position,
     * and returns false with motionAttrs untouched when the event has no history or moves more
     * sideways than vertically. Equal movement counts as vertical. For example, a batch from y=500
     * to y=470 gives deltaY -30 and isDownward false.
     */
    public static boolean computeVerticalMotion(
            OverScrollRecyclerView overScrollRecyclerView,
            View view,
            MotionAttributes motionAttrs,
            MotionEvent event) {
        if (event.getHistorySize() == 0) {
            return false;
        }
        float deltaX = event.getX(0) - event.getHistoricalX(0, 0);
        float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            return false;
        }
        float translationY = view.getTranslationY();

        motionAttrs.translationY = translationY;
        motionAttrs.deltaY = deltaY;
        motionAttrs.isDownward = deltaY > 0;
        return true;
    }

    /**
     * Scratch output of computeVerticalMotion; each state owns one and it is overwritten on every
     * accepted move.
     */
    public static class MotionAttributes {
        public float translationY;
        public float deltaY;
        public boolean isDownward;
    }

    /**
     * A true result makes onTouch report the event consumed, so RecyclerView's own touch handling
     * does not see it.
     */
    public interface IDecoratorState {
        boolean onMove(MotionEvent event);

        boolean onRelease();
    }

    public final OverScrollStartAttributes startAttributes = new OverScrollStartAttributes();
    public final OverScrollRecyclerView recyclerView = this;
    public IdleState idleState;
    public OverScrollingState overScrollingState;
    public BounceBackState bounceBackState;
    public IDecoratorState currentState;

    public OverScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        idleState = new IdleState();
        bounceBackState = new BounceBackState();
        overScrollingState = new OverScrollingState();
        currentState = idleState;
        setOnTouchListener(this);
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set again here because onDetachedFromWindow clears the listener, so a reattached view
        // still gets the drag behavior.
        recyclerView.setOnTouchListener(this);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER); // 禁用系统的越界滚动效果
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recyclerView.setOnTouchListener(null);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS); // 恢复系统的越界滚动效果
    }

    public static class OverScrollStartAttributes {
        public float startTranslation;
        public int pointerId;
        public boolean isDownward;
    }

    /**
     * onRelease returns false, so taps and flings pass through to normal scrolling.
     */
    public class IdleState implements IDecoratorState {

        public final MotionAttributes motionAttributes = new MotionAttributes();

        public final void onEnter() {

        }

        @Override
        public final boolean onRelease() {
            return false;
        }

        @Override
        public final boolean onMove(MotionEvent event) {
            if (!computeVerticalMotion(OverScrollRecyclerView.this, recyclerView, motionAttributes, event)) {
                return false;
            }

            // Downward drags are left to normal scrolling, so overscroll only starts at the bottom
            // end, and startAttributes.isDownward is always set to false below.
            if (motionAttributes.isDownward) {
                return false;
            }

            if (!recyclerView.canScrollVertically(1) && !motionAttributes.isDownward) {
                startAttributes.pointerId = event.getPointerId(0);
                startAttributes.startTranslation = motionAttributes.translationY;
                startAttributes.isDownward = motionAttributes.isDownward;

                // The triggering event is forwarded so its movement is applied at once, and true
                // keeps RecyclerView from also scrolling on it.
                currentState = overScrollingState;
                overScrollingState.onEnter();
                overScrollingState.onMove(event);
                return true;
            }

            return false;
        }
    }

    /**
     * Release hands off to the bounce but returns false, so RecyclerView's onTouchEvent still
     * receives the UP.
     */
    public class OverScrollingState implements IDecoratorState {

        public final MotionAttributes motionAttributes = new MotionAttributes();

        public final void onEnter() {

        }

        @Override
        public final boolean onRelease() {
            currentState = bounceBackState;
            bounceBackState.startBounceBack();
            return false;
        }

        @Override
        public final boolean onMove(MotionEvent event) {
            // A different pointer at index 0, as after the first finger lifts, ends the drag and
            // starts the bounce at once.
            if (startAttributes.pointerId != event.getPointerId(0)) {
                currentState = bounceBackState;
                bounceBackState.startBounceBack();
                return true;
            }

            if (!computeVerticalMotion(OverScrollRecyclerView.this, recyclerView, motionAttributes, event)) {
                // Horizontal or history-less moves are still consumed so the list does not scroll
                // while displaced.
                return true;
            }

            // Motion in the starting direction is halved and motion back toward rest is applied in
            // full. With an upward start, -20 moves the view 10 px up, while +20 moves it 20 px
            // down.
            float deltaY = motionAttributes.deltaY / (motionAttributes.isDownward == startAttributes.isDownward ? 2 : 1);
            float currentTranslationY = motionAttributes.translationY + deltaY;

            // Crossing back over the start ends the overscroll. With start 0, translation -15 and
            // a move of +20, the result 5 is at least 0, so the view snaps to 0, the event's y is
            // shifted to that value and the state returns to idle.
            if (startAttributes.isDownward && !motionAttributes.isDownward && currentTranslationY <= startAttributes.startTranslation ||
                    !startAttributes.isDownward && motionAttributes.isDownward && currentTranslationY >= startAttributes.startTranslation) {
                recyclerView.setTranslationY(startAttributes.startTranslation);
                event.offsetLocation(0, startAttributes.startTranslation - event.getY(0));

                currentState = idleState;
                idleState.onEnter();
                return true;
            }

            ViewParent viewParent = recyclerView.getParent();
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(true);
            }

            // A zero time gap leaves velocity unchanged instead of dividing by zero.
            long timeDiff = event.getEventTime() - event.getHistoricalEventTime(0);
            if (timeDiff > 0) {
                velocity = deltaY / timeDiff;
            }

            recyclerView.setTranslationY(currentTranslationY);
            return true;
        }
    }

    public static class AnimationAttributes {
        public Property<View, Float> property;
        public float startValue;
        public float viewHeight;
    }

    /**
     * Move and release return true, so the list ignores touches until the animation ends.
     */
    public class BounceBackState implements IDecoratorState, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
        public final float bounceSpeed = -2f;
        public final float springFactor = -4f;
        public final RecyclerView recyclerView = OverScrollRecyclerView.this.recyclerView;
        public final AnimationAttributes animationAttributes = new AnimationAttributes();

        @Override
        public final boolean onMove(MotionEvent event) {
            return true;
        }

        @Override
        public final boolean onRelease() {
            return true;
        }

        /**
         * A zero velocity, or one pointing back toward rest (positive for an upward start),
         * returns directly. Otherwise a continuation plays first. For velocity -1.5, the duration
         * is 1.5 / -2 = -0.75, which is clamped to 0 ms, and the distance is 2.25 / 4 = 0.5625 px.
         */
        public final void startBounceBack() {
            animationAttributes.property = View.TRANSLATION_Y;
            animationAttributes.startValue = recyclerView.getTranslationY();
            animationAttributes.viewHeight = recyclerView.getHeight();

            Animator anim1;
            if (velocity == 0 ||
                    velocity < 0 && startAttributes.isDownward ||
                    velocity > 0 && !startAttributes.isDownward) {
                anim1 = createReturnAnimator(animationAttributes.startValue);
            } else {
                float duration = (0 - velocity) / bounceSpeed;
                duration = duration < 0 ? 0 : duration;
                float distanceY = -velocity * velocity / springFactor;
                float finalTranslationY = animationAttributes.startValue + distanceY;

                ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(recyclerView, animationAttributes.property, finalTranslationY);
                bounceAnim.setDuration((int) duration);
                bounceAnim.setInterpolator(interpolator);
                bounceAnim.addUpdateListener(this);

                Animator returnAnim = createReturnAnimator(finalTranslationY);

                anim1 = new AnimatorSet();
                ((AnimatorSet) anim1).playSequentially(bounceAnim, returnAnim);
            }
            // The listener sits on the outer animator, so a set fires onAnimationEnd once, after
            // both parts.
            anim1.addListener(this);
            anim1.start();
        }

        /**
         * Animates from the property's current value to startAttributes.startTranslation; the
         * argument only sizes the duration, at 800 ms per view height of offset with a 200 ms
         * floor. For example, a 300 px offset on a 1200 px view gives 200 ms, and a 600 px offset
         * gives 400 ms.
         */
        public final ObjectAnimator createReturnAnimator(float startTranslation) {
            float viewHeight = animationAttributes.viewHeight;
            float delta = Math.abs(startTranslation) / viewHeight;
            float duration = delta * 800;

            ObjectAnimator returnAnim = ObjectAnimator.ofFloat(recyclerView, animationAttributes.property, startAttributes.startTranslation);
            returnAnim.setDuration(Math.max((int) duration, 200));
            returnAnim.setInterpolator(interpolator);
            returnAnim.addUpdateListener(this);
            return returnAnim;
        }

        @Override
        public final void onAnimationStart(Animator animation) {

        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            currentState = idleState;
            idleState.onEnter();
        }

        @Override
        public final void onAnimationCancel(Animator animation) {

        }

        @Override
        public final void onAnimationRepeat(Animator animation) {

        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {

        }
    }

    /**
     * DOWN returns false so RecyclerView begins its normal gesture. getAction is compared
     * unmasked, so secondary-pointer down and up events fall to default and return false.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                return currentState.onMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return currentState.onRelease();
            default:
                break;
        }
        return false;
    }
}
