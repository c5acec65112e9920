/*
 * Holds the global game notice rows and gates their playback with the integer state, which
 * playNext and setPause read and change. Playback starts by making the container visible and
 * posting a TagDispatchRunnable for it. Pausing hides the container, and resuming either restarts
 * playback or only restores the running value.
 */
package com.fensara.live.biz.live.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.material.ripple.TagDispatchRunnable
import com.fensara.live.biz.live.LiveOnGameFloatMessage
import com.fensara.live.biz.live.luckygift.GameNoticeItemView
import com.uc.common.util.device.DisplayUtil
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class GameGlobalNoticeContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    companion object

    var channelId: String? = null
    /**
     * Values in use are 0 and 1 while running, -1 when paused from 1, and -2 when paused from 0 or
     * when a play ended during pause.
     */
    internal var state = AtomicInteger(0)
    val noticeViews: ArrayList<GameNoticeItemView> = ArrayList()
    val messageQueue: LinkedList<LiveOnGameFloatMessage> = LinkedList()
    private val width = DisplayUtil.getScreenWidth()

    internal val pendingCount = AtomicInteger(0)

    fun playNext() {
        // A playNext arriving during a pause from 1 parks the state at -2, so the next resume
        // calls playNext again.
        if (state.get() == -1) {
            state.set(-2)

            return
        }

        if (state.get() == -2) {
            return
        }

        visibility = VISIBLE
        post(TagDispatchRunnable(this, 27))

    }

    fun setPause(isPause: Boolean) {
        if (isPause) {//上层，停止
            if (state.get() == 0) {
                state.set(-2)
            } else if (state.get() == 1) {
                state.set(-1)
            }
            visibility = INVISIBLE
        } else {//继续播放
            // Resuming from -2 restarts playback at once, while resuming from -1 only restores 1
            // and does not call playNext.
            if (state.get() == -2) {
                state.set(0)
                playNext()
            } else if (state.get() == -1) {
                state.set(1)
            }
        }
    }

}
