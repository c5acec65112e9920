package com.fensara.live.widget;

import androidx.compose.runtime.internal.StabilityInferred;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

@StabilityInferred(parameters = 0)
public final class ImageViewTouchImpl extends ImageViewTouch {
    // double taps alternate between zooming in one step and resetting the scale
    @Override
    protected final float onDoubleTapPost(float scale, float maxZoom, float minZoom) {
        // The field flips each time. After zooming in, the next double tap returns 1.0.
        if (this.mDoubleTapDirection == 1) {
            this.mDoubleTapDirection = -1;
            float step = getScaleFactor();
            // The scale steps up by the scale factor while twice that step still fits under maxZoom.
            // Otherwise it jumps straight to maxZoom.
            return (step * 2) + scale <= maxZoom ? scale + step : maxZoom;
        } else {
            this.mDoubleTapDirection = 1;
            return 1.0f;
        }
    }

    protected ImageViewTouchImpl() {
        super(null, null);
    }
}
