/*
 * Ends a notice item's turn once its exit animation finishes. The item's playingTag is cleared and
 * the item hidden, and control passes back to the container's playNext, which honors the
 * container's pause state.
 */
package com.fensara.live.biz.live.game.views

import android.animation.Animator
import android.view.View
import com.fensara.live.base.cusapi.CusAnimatorListener
import com.fensara.live.biz.live.luckygift.GameNoticeItemView
import com.fensara.live.utils.LogUtil

class ShowExitAnimationListener:CusAnimatorListener{

    private val item: GameNoticeItemView
    private val container: GameGlobalNoticeContainerView

    constructor(item: GameNoticeItemView, container: GameGlobalNoticeContainerView) {
        this.item = item
        this.container = container
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        LogUtil.getInstance().debug("BarrageContainer", "play ended.")
        // With the tag cleared, a click on the hidden item is not forwarded by the chat layer's
        // click listener.
        item.playingTag = null
        item.visibility = View.INVISIBLE
          // If the container is paused at -1, this call only moves it to -2, and the next notice
          // waits for resume.
          container.playNext()
    }

}
