/*
 * Draws the seek bar thumb as a filled circle whose diameter is the fixed size, centred in its
 * bounds. StateDrawable supplies the colour. The Animatable side only toggles two flags: start
 * does nothing, and stop shows the dot again and cancels a pending animationEndTask.
 */
package com.faceunity.nama.seekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * Thumb displayed on the seek bar as its current status.
 */
public class ThumbDrawable extends StateDrawable implements Animatable {

    public boolean running;
    public boolean dotHidden;

    public final int size;

    /**
     * When run, this hides the dot and clears running. stop unschedules it so that a late run
     * cannot hide a dot that stop has just shown again.
     */
    public Runnable animationEndTask = new Runnable() {
        @Override
        public void run() {
            dotHidden = true;
            invalidateSelf();
            running = false;
        }
    };

    public ThumbDrawable(@NonNull ColorStateList colors, int size) {
        super(colors);
        this.size = size;
    }

    @Override
    public final void drawShape(Canvas canvas, Paint paint) {
        if (!dotHidden) {
            final Rect bounds = getBounds();
            // The radius is size / 2 in integer division, so an odd size such as 15 gives a radius
            // of 7.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2, paint);
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        return size;
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
        dotHidden = false;
        running = false;
        unscheduleSelf(animationEndTask);
        invalidateSelf();
    }

}
