package com.fensara.live.widget;

import androidx.compose.runtime.internal.StabilityInferred;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

@StabilityInferred(parameters = 0)
public final class ImageViewTouchImpl extends ImageViewTouch {
    // double taps alternate between zooming in one step and resetting the scale
    @Override
    public final float SPe(float scale, float maxZoom) {
        // The field flips each time. After zooming in, the next double tap returns 1.0.
        if (this.aibRD == 1) {
            this.aibRD = -1;
            float minZoom = LaSLJN;
            // The scale steps up by LaSLJN while twice that step still fits under maxZoom.
            // Otherwise it jumps straight to maxZoom.
            return (minZoom * 2) + scale <= maxZoom ? scale + minZoom : maxZoom;
        } else {
            this.aibRD = 1;
            return 1.0f;
        }
    }

    protected ImageViewTouchImpl() {
        super(null, null);
    }
}
