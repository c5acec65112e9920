/*
 * Runs a pool of combo gift rows, each showing one combo at a time through the ComboViewTag in its
 * playingTag, where a null tag marks a free row. addCombo either raises the target on a row
 * already playing the same comboId or queues the event in pendingEvents and calls scheduleRefresh.
 * playBarrage moves a row through its stages: it steps count up to delay with a scale pulse, then
 * counts textSize down by one per call, then slides the row out. When the slide ends, the tag goes
 * into recentTags, the listener hears the row index, the row is cleared and a refresh is
 * scheduled.
 */
package com.fensara.live.biz.live.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.fensara.live.base.cusapi.CusAnimatorListener
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.utils.LogUtil
import java.util.ArrayList
import java.util.LinkedList

class BarrageContainerView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Rows in the order they were added; a row's position here is the index passed to onComboStart
     * and onComboEnd.
     */
    val comboItemViews = ArrayList<ComboItemView>()
    /**
     * Events waiting for a row, with at most one entry per comboId because addCombo merges
     * repeats.
     */
    val pendingEvents = LinkedList<ComboEvent>()
    /**
     * Tags of finished combos, holding at most 10 with no duplicates and dropping the oldest
     * first.
     */
    val recentTags = LinkedList<ComboViewTag>()
    var onComboItemAnimListener: OnComboItemAnimListener? = null

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    fun addItemView(comboItemView: ComboItemView) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Margins in LayoutParams are in pixels, so the gap changes in size with screen density.
        params.topMargin = 20
        addView(comboItemView, params)
        comboItemViews.add(comboItemView)
        // Rows stay hidden until a combo is shown on them.
        comboItemView.visibility = View.INVISIBLE
    }

    fun scheduleRefresh() {
        post(ViewActionRunnable(this, 3))
    }

    /**
     * Returns true only when the event was merged into a row that is still playing, and false when
     * it was queued or merged into a queued event.
     */
    fun addCombo(bean: ComboEvent): Boolean {
        var foundedView: ComboItemView? = null
        for (comboItemView in comboItemViews) {
            LogUtil.getInstance()
                .debug("BarrageContainer", "join ${bean.comboId}, item playing ${comboItemView.playingTag?.label}.")
            val playingTag = comboItemView.playingTag
            if (playingTag != null) {
                if (TextUtils.equals(bean.comboId, comboItemView.playingTag?.label)) {
                    val viewTag = comboItemView.playingTag!!
                    // A textSize of zero means the row has reached its exit slide, so a new event
                    // for that combo goes to the queue and not to the leaving row.
                    if (viewTag.textSize > 0) {
                        LogUtil.getInstance().debug("BarrageContainer", "playing view founded.")
                        val viewTag2 = comboItemView.playingTag!!
                        // The target only grows: with delay 6 and curNeedDisplayNum 9 it becomes
                        // 9, and the next playBarrage call sees delay above count and starts
                        // stepping again.
                        val displayNum = bean.curNeedDisplayNum.coerceAtLeast(comboItemView.playingTag!!.delay.toLong())
                        viewTag2.delay = displayNum.toInt()
                        foundedView = comboItemView
                        break
                    }
                }
            }
        }
        if (foundedView != null) {
            // Lucky wins go out only on this merge path; queued events keep their luckWinList.
            dispatchLuckyWins(bean)
            return true
        } else {
            var pending = false
            for (item in pendingEvents) {
                if (TextUtils.equals(bean.comboId, item.comboId)) {
                    // Keeps the larger total, so a queued 5 followed by a 3 stays at 5.
                    item.curNeedDisplayNum = bean.curNeedDisplayNum.coerceAtLeast(item.curNeedDisplayNum)
                    pending = true
                    break
                }
            }
            if (!pending) {
                pendingEvents.add(bean)
                scheduleRefresh()
            }
            scheduleRefresh()
            return false
        }
    }

    /**
     * Publishes one LuckyGiftEvent per entry, with url set to the comboId; a null or empty list
     * sends nothing.
     */
    fun dispatchLuckyWins(event: ComboEvent) {
        if (event.luckWinList != null && event.luckWinList!!.isNotEmpty()) {
            for (luckyWinsEvent in event.luckWinList!!) {
                val luckyGiftEvent = LuckyGiftEvent()
                luckyGiftEvent.url = event.comboId
                luckyGiftEvent.luckyWin = luckyWinsEvent
                LiveRoomSocketEventCenter.luckyGiftResultRelay.accept(luckyGiftEvent)
            }
        }
    }

    fun playBarrage(comboItemView: ComboItemView) {
        val playingTag = comboItemView.playingTag
        // Step the shown count towards its target, then hold the item before it leaves
        if (playingTag != null && playingTag.delay > playingTag.count) {
            // Each step adds maxLines and clamps to delay: count 3, maxLines 5 and delay 6 give 8,
            // which is cut to 6.
            playingTag.count = playingTag.count + playingTag.maxLines
            if (playingTag.count > playingTag.delay) {
                playingTag.count = playingTag.delay
            }
            // Each step resets the hold countdown, so a target raised mid-hold restarts the full
            // wait of 70 or 25 decrements.
            playingTag.textSize = if (playingTag.isTypeOne()) 70 else 25
            val displayCount = playingTag.count
            val scaleEndListener = object : CusAnimatorListener() {
                override fun onAnimationEnd(animator: Animator) {
                    comboItemView.binding.giftNumText.scaleX = 1.0f
                    comboItemView.binding.giftNumText.scaleY = 1.0f
                    // After the pulse the number returns to normal size and BarrageDispatchTask
                    // with index 1 is posted 100 ms later.
                    this@BarrageContainerView.postDelayed(
                        BarrageDispatchTask(
                            this@BarrageContainerView,
                            comboItemView,
                            1
                        ), 100
                    )
                }
            }
            comboItemView.binding.giftNumText.setTextContent("  $displayCount  ")
            val animatorX = ObjectAnimator.ofFloat(comboItemView.binding.giftNumText, "scaleX", 1f, 1.5f)
            val animatorY = ObjectAnimator.ofFloat(comboItemView.binding.giftNumText, "scaleY", 1f, 1.5f)
            val combinedAnimator = AnimatorSet()
            combinedAnimator.play(animatorX).with(animatorY)
            combinedAnimator.duration = 100L
            combinedAnimator.interpolator = LinearInterpolator()
            combinedAnimator.addListener(scaleEndListener)
            combinedAnimator.start()
            return
        }
        val playingText = comboItemView.playingTag
        // Runs only once count has reached delay, taking one off textSize per call until it hits
        // zero.
        if (playingText != null && playingText.textSize > 0) {
            playingText.textSize = playingText.textSize - 1
            postDelayed(BarrageDispatchTask(this, comboItemView, DEFAULT_INDEX), 100)
            return
        }
        // The row starts its exit 50 px to the right and speeds up to 2000 px in 250 ms.
        comboItemView.translationX = 50f
        val exitAnimator = ObjectAnimator.ofFloat(
            comboItemView,
            "translationX",
            50f,
            2000f
        )
        exitAnimator.duration = 250L
        exitAnimator.interpolator = AccelerateInterpolator()
        exitAnimator.addListener(object : CusAnimatorListener() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                LogUtil.getInstance().debug("BarrageContainer", "play ended.")
                val playingTagObject: ComboViewTag? = comboItemView.playingTag
                if (playingTagObject != null) {
                    // Checks with contains before adding, so a tag that is already remembered does
                    // not push out an older one.
                    if (!recentTags.contains(playingTagObject)) {
                        recentTags.add(playingTagObject)
                        if (recentTags.size > 10) {
                            recentTags.pop()
                        }
                    }
                    val listener = onComboItemAnimListener
                    if (listener != null) {
                        // indexOf gives -1 if the row is no longer in comboItemViews.
                        listener.onComboEnd(comboItemViews.indexOf(comboItemView))
                    }
                }
                // Clearing the tag frees the row for the refresh that follows.
                comboItemView.playingTag = null
                comboItemView.visibility = View.INVISIBLE
                scheduleRefresh()
            }
        })
        exitAnimator.start()
        return
    }

    /**
     * Reports onComboStart for every row that holds a tag; nothing happens when no listener is
     * set.
     */
    fun notifyPlayingItems() {
        for (itemView in comboItemViews) {
            if (itemView.playingTag != null) {
                if (onComboItemAnimListener != null) {
                    val tag = itemView.playingTag!!
                    onComboItemAnimListener!!.onComboStart(tag.label, comboItemViews.indexOf(itemView))
                }
            }
        }
    }

    /**
     * Matches only while textSize is above 10, a stricter test than addCombo's: after a step that
     * sets 25, the row stops matching after 15 decrements.
     */
    fun findPlayingView(label: String?): ComboItemView? {
        for (comboItemView in comboItemViews) {
            if (comboItemView.playingTag != null) {
                if (TextUtils.equals(label, comboItemView.playingTag?.label)) {
                    val viewTag = comboItemView.playingTag!!
                    if (viewTag.textSize > 10) {
                        return comboItemView
                    }
                }
            }
        }
        return null
    }
}
