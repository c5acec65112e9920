/*
 * Links a notice item's entry animation to the container's next step. The item's marquee view is
 * selected when the animation ends, and an ActionRunnable for the item and container is scheduled
 * three seconds later.
 */
package com.fensara.live.biz.live.game.views

import android.animation.Animator
import com.fensara.live.base.cusapi.CusAnimatorListener
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.luckygift.GameNoticeItemView

//动画结束后选中跑马灯, 3s后交给容器继续处理
class LuckAnimateCustomListener : CusAnimatorListener {

    private val item: GameNoticeItemView
    private val container: GameGlobalNoticeContainerView

    constructor(item: GameNoticeItemView, container: GameGlobalNoticeContainerView) {
        this.item = item
        this.container = container
    }

    override fun onAnimationEnd(animator: Animator) {
        item.binding.marqueeView.isSelected = true

        // postDelayed on the container runs the runnable on its UI thread after 3000 ms.
        container.postDelayed(ActionRunnable(container, item, 3), 3000)
    }
}
