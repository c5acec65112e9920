/*
 * Scrolls the container to the animated value minus its width, so content slides in from the right
 * and settles at zero.
 */
package com.fensara.live.biz.live.call

import android.animation.ValueAnimator

class AnimatorScrollListener(
    private val containerView: PrivateCallNoticeContainerView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        containerView.scrollTo(value - containerView.width, 0)
    }
}
