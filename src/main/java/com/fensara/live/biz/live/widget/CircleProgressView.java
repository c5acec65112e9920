/*
 * start builds a fresh linear ValueAnimator whose update callback stores progress, invalidates and
 * notifies the listener, and onDraw turns that stored progress into the arc's sweep. The animator
 * field is the only handle to a running run. stop cancels and drops it, and both start and
 * onDetachedFromWindow go through stop first, so at most one run drives the view. Setters that
 * change the look call invalidate, while the duration is read only when start builds the next
 * animator.
 */
package com.fensara.live.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * A ring that runs once over the set duration, drawn over a background circle from the start
 * angle. Progress goes from 0 to 100; type 0 draws the part still left (a countdown), any other
 * type the part done. The listener hears every step and the end.
 */
public class CircleProgressView extends View {

    /**
     * onProgress and onProgressChanged are two spellings of the same step.
     */
    public interface OnProgressChangedListener {
        /**
         * Callers may override either method, because each step goes through onProgress, which by
         * default forwards to onProgressChanged.
         */
        default void onProgress(float progress) {
            onProgressChanged(progress);
        }

        default void onProgressChanged(float progress) {
        }

        default void onFinished() {
        }
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int startAngle = 270;
    private int progressType = 0;
    private long duration = 3000L;
    private float progress = 0f;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private OnProgressChangedListener onProgressChangedListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // The background ring starts transparent, so only the arc shows until
        // setBackgroundCircleColor gives it a color.
        backgroundPaint.setColor(Color.TRANSPARENT);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        // The stroke width is in pixels and is shared by both paints, so the ring and the arc line
        // up.
        setProgressWidth(6f);
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public int getProgressType() {
        return progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
        invalidate();
    }

    public Paint.Cap getCap() {
        return progressPaint.getStrokeCap();
    }

    public void setCap(Paint.Cap cap) {
        progressPaint.setStrokeCap(cap);
        invalidate();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        // The new duration takes effect at the next start; a run already going keeps the duration
        // it was built with.
        this.duration = duration;
    }

    public void setDuration(int duration) {
        setDuration((long) duration);
    }

    public void setProgressWidth(float width) {
        progressPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgressWidth(int width) {
        setProgressWidth((float) width);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundCircleColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Nullable
    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(@Nullable OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Runs the ring from 0 to 100 over the duration, restarting a run already going.
     */
    public void start() {
        // Cancelling the old run first keeps two animators from writing progress at once, and its
        // cancel flag keeps it from reporting onFinished.
        stop();
        ValueAnimator run = ValueAnimator.ofFloat(0f, 100f);
        run.setDuration(duration);
        run.setInterpolator(new LinearInterpolator());
        run.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // The listener field is read on each step, so a listener swapped in mid-run gets the
            // steps that follow.
            if (onProgressChangedListener != null) onProgressChangedListener.onProgress(progress);
        });
        run.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd, so this per-run flag is what keeps a
            // stopped or restarted run from reporting onFinished.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && onProgressChangedListener != null) onProgressChangedListener.onFinished();
            }
        });
        animator = run;
        run.start();
    }

    public void startProgress() {
        start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // progress keeps its last value, so the ring stays drawn where it stopped until the
            // next start.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the view; for a 100 by 100 view
        // with stroke width 6, the rect runs from 3 to 97 on both axes.
        float inset = progressPaint.getStrokeWidth() / 2f;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcRect, backgroundPaint);
        float done = 360f * progress / 100f;
        // Angles run clockwise from three o'clock, so the default 270 starts at the top. At
        // progress 25, done is 90, so type 0 sweeps 270 degrees and other types sweep 90.
        float sweep = progressType == 0 ? 360f - done : done;
        canvas.drawArc(arcRect, startAngle, sweep, false, progressPaint);
    }
}
