/*
 * Forwards each animator frame to a HostlessEnterView: type 0 hands the animator to
 * updateEnterAnimation, and any other type scrolls the view horizontally.
 */
package com.fensara.live.biz.live.widget

import android.animation.ValueAnimator

internal class HostlessEnterViewUpdateListener(private val enterView: HostlessEnterView, private val type: Int) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (type) {
      0 -> HostlessEnterView.updateEnterAnimation(enterView, animation)
      else -> {
        // Frames are ignored unless animStatus is 3, and the animated value must be an Int.
        if (enterView.animStatus == 3){
          val scrollX = animation.animatedValue as Int
          enterView.scrollTo(scrollX,0)
        }
      }
    }

  }
}
