/*
 * Posted step whose type selects which container view it casts and drives. Each run does one step:
 * advancing an entrance stage, showing the next queued label, restarting a scroll animator,
 * placing one queued combo event into a free slot, or switching a treasure chest to its clickable
 * state. The combo branch reads and changes the container's pendingEvents, comboItemViews and the
 * slots' playingTag.
 */
package com.fensara.live.biz.live.widget

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.mingu.live.R
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import java.util.Objects

/**
 * 视图动作管理
 * type === 0 管理 进场动画
 * type === 1 管理 幸运飘条
 * type === 2 管理 按钮
 * type === 3 管理 弹幕
 * 其他 宝箱
 */
class ViewActionRunnable(private val target: ViewGroup, private val type: Int) : Runnable {
    /**
     * target is cast with `as`, so a type that does not match the target's class throws
     * ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                val view = (target as HostlessEnterView)
                // A run at any stage other than 2 does nothing.
                if (view.stage == 2) {
                    HostlessEnterView.advanceStage(view)
                }
            }
            1 -> {
                val view = (target as LuckyWinLabelGroup)
                // An empty queue clears isShowing; otherwise the oldest label is removed, bound,
                // and the scroll animator starts.
                if (view.pendingLabelList.isEmpty()) {
                    view.isShowing = false
                } else {
                    val label = view.pendingLabelList.removeAt(0)
                    Objects.toString(label.label)
                    view.bindLabel(1, label)
                    view.scrollAnimator.start()
                }
            }
            2 -> {
                val view = (target as ScrollButtonGroup)
                view.scrollAnimator.start()
            }
            3 -> {
                val view = (target as BarrageContainerView)
                // Events are tried in queue order; a run ends after the first event it places
                // (break) or on an early return, so at most one event is shown per run.
                if (view.pendingEvents.size > 0) {
                    val poller: MutableIterator<ComboEvent> = view.pendingEvents.iterator()
                    while (poller.hasNext()) {
                        val comboEvent: ComboEvent = poller.next()
                        val isJustTypeOne = comboEvent.giftBean?.let { gift ->
                            gift.type == 1
                        } ?: false
                        var index = -1
                        val comboItemView: ComboItemView? =
                            view.comboItemViews.firstOrNull { itemView ->
                                index += 1
                                // A slot is free when playingTag is null, and the index is counted
                                // by hand inside the predicate. Type-1 gifts may not use slot 0
                                // unless it is the only slot. Example: with 2 slots where only
                                // slot 0 is free, a type-1 event gets no slot but a later
                                // non-type-1 event can take it.
                                if (itemView.playingTag == null && (!isJustTypeOne || index != 0 || view.comboItemViews.size == 1)) {
                                    return@firstOrNull true
                                }
                                return@firstOrNull false
                            }
                        // With no free slot the event stays queued and the loop moves on to the
                        // next event.
                        if (comboItemView != null) {
                            LogUtil.getInstance().debug("BarrageContainer", "queue pop.")
                            // The event has already left the queue when either scheduleRefresh
                            // branch below returns.
                            poller.remove()

                            if (comboEvent.lastDisplayNum < 0) {
                                view.scheduleRefresh()
                                return
                            }

                            // A recent tag with the same comboId overrides lastDisplayNum with its
                            // delay; the last match wins.
                            view.recentTags.forEach {
                                if (it.label == comboEvent.comboId) {
                                    comboEvent.lastDisplayNum = it.delay.toLong()
                                }
                            }

                            val giftCount =
                                comboEvent.giftBean?.defaultBatch ?: 1
                            // Example: lastDisplayNum 5, batch 10, curNeedDisplayNum 20 gives 15 ≤
                            // 20, so it is shown; with curNeedDisplayNum 12 a refresh is scheduled
                            // instead.
                            if (comboEvent.lastDisplayNum + giftCount <= comboEvent.curNeedDisplayNum) {
                                comboItemView.visibility = View.VISIBLE
                                val toCount =
                                    if (comboEvent.lastDisplayNum == 0L) giftCount.toLong() else comboEvent.lastDisplayNum
                                comboItemView.binding.giftNumText.setTextContent("  $toCount  ")
                                comboItemView.binding.senderNameText.text =
                                    "${comboEvent.userGiftBean!!.senderName}"
                                comboItemView.binding.senderNameText.setTextColor(
                                    ResourcesCompat.getColor(
                                        view.context.resources, R.color.color_ffffff, null
                                    )
                                )
                                comboItemView.binding.receiverText.setTextColor(
                                    ResourcesCompat.getColor(
                                        view.context.resources, R.color.color_ffffff, null
                                    )
                                )
                                comboItemView.binding.receiverText.text =
                                    "${comboEvent.userGiftBean!!.receiverName}"
                                comboItemView.binding.comboEvent = comboEvent
                                var comboViewTag = comboItemView.playingTag
                                if (comboViewTag == null) {
                                    comboViewTag = ComboViewTag()
                                    comboViewTag.label = comboEvent.comboId
                                    comboViewTag.maxLines = comboEvent.giftBean?.defaultBatch ?: 1
                                    comboViewTag.type = comboEvent.giftBean?.type ?: 0
                                }
                                comboViewTag.textSize = if (comboViewTag.isTypeOne()) 70 else 25
                                // Example: batch 10 plus lastDisplayNum 5 gives count 15, and
                                // delay is set to curNeedDisplayNum.
                                comboViewTag.count = giftCount + comboEvent.lastDisplayNum.toInt()
                                comboViewTag.delay = comboEvent.curNeedDisplayNum.toInt()

                                // A non-null playingTag makes the slot search above skip this
                                // slot.
                                comboItemView.playingTag = comboViewTag

                                comboItemView.x
                                comboItemView.translationX = -10000f

                                val listener = ComboAnimateListener(view, comboItemView)
                                comboItemView.translationX = 50f
                                // Slides the slot from one view-width left of rest to 50 px over
                                // 250 ms with deceleration.
                                val interestAnim = ObjectAnimator.ofFloat(
                                    comboItemView, "translationX",
                                    -comboItemView.width.toFloat(), 50f
                                )
                                interestAnim.duration = 250
                                interestAnim.interpolator = DecelerateInterpolator()
                                interestAnim.addListener(listener)
                                interestAnim.start()
                                // Only tags whose isTypeOne() is true also pass the event to
                                // dispatchLuckyWins.
                                if (comboViewTag.isTypeOne()) {
                                    view.dispatchLuckyWins(comboEvent)
                                }
                                break
                            } else {
                                view.scheduleRefresh()
                                return
                            }
                        } else {
                            LogUtil.getInstance().debug("BarrageContainer", "no space to play.")
                        }
                    }
                } else {
                    LogUtil.getInstance().debug("BarrageContainer", "queue end.")
                    return
                }
            }
            else -> {
                // Stops timing, shows the SVGA view, hides the progress, title and background, and
                // turns the description into a white localized "click" button, starting
                // scaleAnimation only if it exists.
                val view = (target as TreasureChestView)
                view.setTiming(false)
                view.binding.svgaAnimation.visibility = View.VISIBLE
                view.binding.progressView.visibility = View.INVISIBLE
                view.binding.tvTitle.visibility = View.INVISIBLE
                view.binding.viewBackground.visibility = View.INVISIBLE
                view.binding.tvDesc.text = StringsHelper.getString("click")
                view.binding.tvDesc.setTextColor(Color.parseColor("#ffffff"))
                view.binding.tvDesc.setBackgroundResource(R.drawable.iblink_live_treasure_btn_click_bg)
                val scale = view.scaleAnimation
                if (scale != null) {
                    view.binding.tvDesc.startAnimation(scale)
                }
            }
        }
    }
}
