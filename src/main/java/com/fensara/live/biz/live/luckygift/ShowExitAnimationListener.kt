/*
 * Closes one step of the notice chain. When a notice's exit animation finishes, it hides that item
 * and asks the container for the next queued notice, which does nothing further while the
 * container is paused.
 */
package com.fensara.live.biz.live.luckygift

import android.animation.Animator
import com.fensara.live.base.cusapi.CusAnimatorListener
import com.fensara.live.biz.live.game.views.BaseNoticeItemView
import com.fensara.live.utils.LogUtil

class ShowExitAnimationListener(private val noticeItem: BaseNoticeItemView, private val container: LuckGiftGlobalNoticeContainerView): CusAnimatorListener() {
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        LogUtil.getInstance().debug("BarrageContainer", "play ended.")
        noticeItem.hide()
        container.playNextNotice()
    }
}
