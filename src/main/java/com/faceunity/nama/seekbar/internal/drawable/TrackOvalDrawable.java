/*
 * Declares a track drawable on StateDrawable that is built with no colour list and can be created
 * only through its protected constructor.
 */
package com.faceunity.nama.seekbar.internal.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <p>比例尺占位</p>
 * <p>
 * Drawable that draws a shape to represent the seek bar track. It can be stated.
 */
public class TrackOvalDrawable extends StateDrawable {
    @Override
    public final void drawShape(Canvas canvas, Paint paint) {
        getBounds();
        throw null;
    }

    protected TrackOvalDrawable() {
        super(null);
    }
}
