/*
 * Shows lucky-gift and prize notices one at a time over the live room, reusing a pool of notice
 * item views. Callers register item views with addNoticeView, then feed messages to
 * addToWaitingQueue, which drops incomplete ones, re-sorts the queue under its own lock and calls
 * playNextNotice. Playback is posted to the UI thread. The animation listeners call playNextNotice
 * again once a notice leaves, so the queue drains as a chain. A shared atomic state, toggled by
 * setPause, decides whether that chain continues or waits for a resume.
 */
package com.fensara.live.biz.live.luckygift

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.material.ripple.TagDispatchRunnable
import com.fensara.live.biz.live.LiveDrawPrizeMsg
import com.fensara.live.biz.live.LiveOnFloatMessage
import com.fensara.live.biz.live.game.views.BaseNoticeItemView
import com.fensara.live.utils.LogUtil
import com.uc.common.util.device.DisplayUtil
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class LuckGiftGlobalNoticeContainerView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    companion object {
        const val STATE_IDLE = 0
    }

    data class PlayingViewTag(
        var tag: String? = "",
    )

    var channelId: String? = null
    /**
     * Holds 0 or 1 while running and -2 or -1 while paused; playNextNotice and setPause move it
     * between these pairs.
     */
    internal val state = AtomicInteger(STATE_IDLE)
    /**
     * Pool of added item views; each starts invisible until a notice is played on it.
     */
    internal val noticeViews: ArrayList<BaseNoticeItemView> = ArrayList()
    internal val waitingQueue: LinkedList<Any> = LinkedList()
    private val density: Float = DisplayUtil.getScreenWidth().toFloat()

    fun addNoticeView(view: BaseNoticeItemView) {
        val noticeItemLP = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // The margin is in raw pixels and is not scaled by density.
            this.topMargin = 20
            this.gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(view.itemView, noticeItemLP)
        noticeViews.add(view)
        view.itemView.visibility = View.INVISIBLE
    }

    fun playNextNotice() {
        // At -2 the chain stops here; -1 is moved down to -2 so that setPause(false) restarts the
        // chain later.
        when (state.get()) {
            -2 -> return
            -1 -> {
                state.set(-2)
                return
            }
        }
        visibility = View.VISIBLE
        // Posting runs playback on the UI thread after the current message, not inside the
        // caller's stack.
        post(Runnable { playCurrNotice() })
    }


    private fun playCurrNotice() {
        // Plays the head of the queue on a free notice view (TagDispatchRunnable's default branch).
        TagDispatchRunnable(this, 2).run()
    }

    fun addToWaitingQueue(bean: Any) {
        // Float messages need content and a non-empty win list, and prize messages need a count,
        // an image and a linked user; any other type is accepted.
        val isIllegalData: Boolean = run {
            when (bean) {
                is LiveOnFloatMessage -> {
                    (bean.contentObj == null || bean.content == null || bean.contentObj?.luckWinList.isNullOrEmpty())
                }
                is LiveDrawPrizeMsg -> {
                    (bean.prizeCount == null || bean.prizeImg.isNullOrEmpty() || bean.linkUserData == null)
                }
                else -> {
                    false
                }
            }
        }
        if (isIllegalData) {
            LogUtil.getInstance().debug("LuckGiftGlobalNoticeContainerView", "joinPlayQueue fail isIllegalData")
            return
        }
        synchronized(waitingQueue) {
            waitingQueue.add(bean)

            try {
                // Prize messages are queued before gift messages, each group sorted ascending
                val sortMap = waitingQueue.groupBy<Any, Class<*>> { it.javaClass }
                // Example: gifts with winNumber 5 and 2 plus a prize of 200 diamonds become
                // prize(200), gift(2), gift(5); missing values sort as zero.
                val luckGiftMsgList = sortMap[LiveOnFloatMessage::class.java]?.sortedWith(compareBy {
                    (it as LiveOnFloatMessage).contentObj?.luckWinList?.firstOrNull()?.winNumber ?: 0
                })
                val luckyPrizeMsgList = sortMap[LiveDrawPrizeMsg::class.java]?.sortedWith(compareBy {
                    (it as LiveDrawPrizeMsg).prizeDiamond ?: 0L
                })
                waitingQueue.clear()
                luckyPrizeMsgList?.let { waitingQueue.addAll(it) }
                luckGiftMsgList?.let { waitingQueue.addAll(it) }
                // Remaining types keep their arrival order and go last.
                sortMap.filterKeys { it != LiveOnFloatMessage::class.java && it != LiveDrawPrizeMsg::class.java }
                    .values.forEach { waitingQueue.addAll(it) }
                // This keeps at most 99 entries. It drops the head, which is the lowest prize
                // message if any exist, otherwise the lowest gift message, otherwise the oldest
                // other message.
                if (waitingQueue.size >= 100) {
                    waitingQueue.remove()
                }
            } catch (e: Exception) {
                // A failed sort is only logged, and playNextNotice still runs below.
                LogUtil.getInstance().error("LuckGiftGlobalNoticeContainerView", "Exception addToWaitingQueue sortWith")
            }
        }
        playNextNotice()
    }

    fun setPause(isPause: Boolean) {
        // Each running state (0, 1) has a paused counterpart (-2, -1)
        if (isPause) {
            when (state.get()) {
                0 -> {
                    state.set(-2)
                }
                1 -> {
                    state.set(-1)
                }
            }
            visibility = View.INVISIBLE
        } else {
            // Resuming from -1 only restores the state, because the notice already in flight calls
            // playNextNotice when its exit animation ends.
            when (state.get()) {
                -1 -> {
                    state.set(1)
                }
                -2 -> {
                    state.set(0)
                    playNextNotice()
                }
            }
        }
    }

}
