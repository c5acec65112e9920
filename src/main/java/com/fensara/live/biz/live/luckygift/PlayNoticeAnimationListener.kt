/*
 * Runs when a notice's entry animation ends. It shows the item, then posts an ActionRunnable for
 * that same item on the container 3000 ms later.
 */
package com.fensara.live.biz.live.luckygift

import android.animation.Animator
import com.fensara.live.base.cusapi.CusAnimatorListener
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.game.views.BaseNoticeItemView

class PlayNoticeAnimationListener(private val noticeItem: BaseNoticeItemView, private val container: LuckGiftGlobalNoticeContainerView) : CusAnimatorListener() {
    override fun onAnimationEnd(animator: Animator) {
        noticeItem.show()
        container.postDelayed(
            ActionRunnable(
                container, noticeItem, 4
            ),
            3000
        )
    }
}
