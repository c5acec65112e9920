/*
 * An animator update listener that reads each animation frame's value as an Integer.
 */
package com.fensara.live.widget;

import android.animation.ValueAnimator;

class PoplarView$1 implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Integer) valueAnimator.getAnimatedValue()).intValue();
        throw null;
    }
}
