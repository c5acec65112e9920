/*
 * Runs per-frame updates for several widget animations, choosing the action by type: 0 redraws a
 * GiftWaveComboButton, 1 and 2 scroll vertically to the animated Int, and any other value rotates
 * a FreeGiftButton's icon by the animated Float.
 */
package com.fensara.live.biz.live.widget

import android.animation.ValueAnimator
import android.view.View

// type 决定 target 的具体类型以及动画更新时的处理方式
class ViewAnimatorUpdateListener(val target: View, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // type must match both the target's class and the animator's value type, or the casts
        // throw ClassCastException.
        when(type){
            0->{
                (target as GiftWaveComboButton).invalidate()
            }
            1->{
                (target as LuckyWinLabelGroup).run {
                    rootContainer.scrollTo(
                        0,
                        (animation.animatedValue as Int)
                    )
                }
            }
            2->{
                (target as ScrollButtonGroup).run {
                    scrollTo(
                        0,
                        (animation.animatedValue as Int)
                    )
                }
            }
            else->{
                (target as FreeGiftButton).run {
                    // 高度变化时以底部为旋转中心
                    if (tmpIvGiftHeight != giftIcon.height) {
                        // Caching the height means the pivot is reset only when the icon's height
                        // changes, not on every frame.
                        tmpIvGiftHeight = giftIcon.height
                        giftIcon.pivotY = tmpIvGiftHeight.toFloat()
                    }
                    (animation.animatedValue as Float).let {
                        giftIcon.rotation = it
                    }
                }
            }
        }
    }
}
