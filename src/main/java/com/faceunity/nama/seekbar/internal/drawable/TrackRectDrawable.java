/*
 * Draws the seek bar track as a rectangle, with StateDrawable choosing the paint colour from the
 * given ColorStateList.
 */
package com.faceunity.nama.seekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * 比例尺
 * </p>
 * <p>
 * Drawable that draws a shape to represent the seek bar track. It can be stated.
 */
public class TrackRectDrawable extends StateDrawable {

    public TrackRectDrawable(@NonNull ColorStateList colors) {
        super(colors);
    }

    @Override
    public final void drawShape(Canvas canvas, Paint paint) {
        // The rectangle fills the whole bounds, so the track's size and position come only from
        // setBounds.
        canvas.drawRect(getBounds(), paint);
    }

}
