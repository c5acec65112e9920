/*
 * Passes the end of a row's animation to the container's playBarrage, so the next step runs for
 * that row.
 */
package com.fensara.live.biz.live.widget

import android.animation.Animator
import com.fensara.live.base.cusapi.CusAnimatorListener

class ComboAnimateListener(private val container: BarrageContainerView, private val item: ComboItemView) : CusAnimatorListener() {
    override fun onAnimationEnd(animator: Animator) {
        container.playBarrage(item)
    }
}
