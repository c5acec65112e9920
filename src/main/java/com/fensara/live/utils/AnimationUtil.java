/*
 * Starts short view animations. One is a 200 ms linear fade between two alpha values. The other is
 * a 200 ms accelerate-decelerate vertical slide, whose callbacks go through CusAnimationListener,
 * where only onAnimationEnd can be overridden.
 */
package com.fensara.live.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    public static void startAlphaAnimation(View view, float fromAlpha, float toAlpha) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Both X offsets are fixed at zero relative to the view, so only Y moves. type and toType set
     * how fromYValue and toYValue are read: e.g. RELATIVE_TO_SELF with 1.0f to 0.0f slides the
     * view in from one view height below its place.
     */
    public static void startTranslateAnimation(View view, int type, float fromYValue, int toType, float toYValue, CusAnimationListener Listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, type, fromYValue, toType, toYValue);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(0);
        animation.setAnimationListener(Listener);
        view.startAnimation(animation);
    }


    /**
     * The start and repeat callbacks are final no-ops. Subclasses override onAnimationEnd to act
     * when the slide finishes.
     */
    public static class CusAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }
    }
}
