/*
 * Runs one deferred action on target, picked by an integer tag, so one Runnable type can be posted
 * for many jobs. The jobs are: cancelling a token source, completing a task with null, firing
 * callbacks, shrinking an ImageView away, hiding a popup container, showing a timeout banner,
 * flushing a log server, or advancing one of two notice-banner queues. The two queue branches
 * follow one pattern. While the container's queue has messages, they set state to 1, claim a free
 * notice view, slide it in from the right screen edge over one second and attach a listener
 * holding the view and container; an empty queue sets state to 0. The runnable keeps only target
 * and tag, and all other state lives on target.
 */
package androidx.compose.material.ripple

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.ValueCallback
import android.widget.ImageView


import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.opensource.svgaplayer.SVGAParser
import com.uc.common.util.device.DisplayUtil
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.im.conversation.popup.ConversationPopupPresenter
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.call.gift.widget.TimeoutWidget
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.game.views.GameGlobalNoticeContainerView
import com.fensara.live.biz.live.game.views.LuckAnimateCustomListener
import com.fensara.live.biz.live.logger.LiveLogServer
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView
import com.fensara.live.biz.live.luckygift.PlayNoticeAnimationListener
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.loadSvgaAsset


/**
 * Runs one of several unrelated actions chosen by tag, casting target to the type that branch
 * expects; a mismatched target throws ClassCastException. Any tag without its own branch, such as 2
 * or a negative value, goes to the last branch.
 */
class TagDispatchRunnable(
    val target: Any?,
    val tag: Int,
) : Runnable {

    /**
     * Each cast happens inside its branch, so a target of the wrong type fails only when run
     * executes, not when the runnable is built.
     */
    override fun run() {
        when (tag) {
            9 -> {
                (target as CancellationTokenSource).cancel()
            }
            10 -> {
                (target as TaskCompletionSource<Any?>).trySetResult(null)
            }
            12 -> {
                (target as FetchedAppGateKeepersManager.Callback).onCompleted()
            }
            13 -> {
                (target as FetchedAppSettingsManager.FetchedAppSettingsCallback).onError()
            }
            // The nullable cast with a safe call makes a null target a no-op for tags 22 and 23,
            // while in the other branches a null target throws at the cast.
            22 -> {
                (target as SVGAParser.ParseCompletion?)?.onError()
            }
            23 -> {
                (target as ValueCallback<Boolean?>?)?.onReceiveValue(true)
            }
            24 -> {
                (target as ImageView).apply {
                    // A GONE view is left alone; otherwise it shrinks and fades to nothing but
                    // keeps its visibility and layout slot.
                    if (visibility != View.GONE) {
                        val animatorSet = AnimatorSet()
                        val sx = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0f).setDuration(200)
                        val sy = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0f).setDuration(200)
                        val a = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(200)
                        // play().with().with() starts all three 200 ms animators at the same
                        // moment in one set.
                        animatorSet.play(sx).with(sy).with(a)
                        animatorSet.start()
                    }
                }
            }
            25 -> {
                (target as ConversationPopupPresenter).apply {
                    // The presenter must have a view attached; a null view throws here.
                    view!!.setContainerVisibility(View.GONE)
                }
            }
            26 -> {
                (target as TimeoutWidget).apply {
                    showLeftTimeBanner(refreshThreshold)
                }
            }
            27 -> {
                (target as GameGlobalNoticeContainerView).apply container@{
                    // The queue is checked before a view is searched for, so an empty queue only
                    // resets state and logs.
                    val count = messageQueue.size
                    if (count > 0) {
                        state.set(1)
                        // 取出一个消息，找一个空闲的视图播放
                        val task = noticeViews.firstOrNull { it.playingTag == null }
                        if (task != null) {
                            LogUtil.getInstance().debug("BarrageContainer", "queue pop.")
                            // Popped only after a free view is found, so a busy container keeps
                            // every message for a later run.
                            val msg = messageQueue.pop()
                            // Reuses the view's existing tag object when present and stamps it
                            // with the message's channel id, which makes the view non-free for
                            // later runs.
                            task.playingTag = (task.playingTag ?: LuckGiftGlobalNoticeContainerView.PlayingViewTag())
                                .apply { tag = msg.channelId }
                            task.apply {
                                x // 先读取 x 坐标
                                // 10000 px puts the view well past the right edge while it is made
                                // visible and filled in.
                                translationX = 10000f
                                visibility = View.VISIBLE

                                // The sender is found by matching userId to fromUserId; if several
                                // match, the last wins, and with no match the nickname below
                                // becomes an empty string.
                                val uList = msg.linkUserData
                                var userData: LiveRoomMsgLinkDataUser? = null
                                if (!uList.isNullOrEmpty()) {
                                    for (user in uList) {
                                        if (user!!.userId == msg.fromUserId) {
                                            userData = user
                                        }
                                    }
                                }

                                DrawableMachine.getImagePath("_head_nor_male_140x140.png")

                                val host = this@container.context
                                // Content is bound only when the context is not an Activity, or is
                                // one that is neither finishing nor destroyed; the slide animation
                                // below starts in either case.
                                if (host !is Activity || (!host.isFinishing && !host.isDestroyed)) {
                                    if (msg.contentObj != null) {
                                        msg.contentObj!!.apply {

                                            val tip = StringsHelper.get("live_game_win_diamond_tip")
                                            // Fills tip's placeholders with nickname, income and
                                            // gameName, in that order.
                                            val de = String.format(
                                                tip,
                                                userData?.nickname ?: "",
                                                income,
                                                gameName
                                            )

                                            // Counts one more bound message on the container for
                                            // each message that has contentObj.
                                            this@container.pendingCount.incrementAndGet()

                                            // span
                                            val parser = LiveRoomSpannableParser(binding.root.context)
                                            parser.append(de)
                                            val sp = parser.build()
                                            // If parsing a colour or setting a span throws, the
                                            // catch shows the plain string de without colours.
                                            try {
                                                binding.giftTipText.setTextColor(Color.parseColor("#7D3C00"))

                                                userData?.nickname?.let {
                                                    // indexOf returns the first match in the built text,
                                                    // so if the nickname also appears earlier, that
                                                    // earlier copy is coloured.
                                                    val start = sp.indexOf(it, 0)
                                                    sp.setSpan(
                                                        ForegroundColorSpan(Color.parseColor("#7D3C00")),
                                                        start,
                                                        start + it.length,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                    )

                                                    // Income is found by its toString form; for example,
                                                    // income 500 colours the first "500" in the text.
                                                    // This runs only when a nickname exists.
                                                    val start1 = sp.indexOf(income.toString(), 0)
                                                    sp.setSpan(
                                                        ForegroundColorSpan(Color.parseColor("#0009FF")),
                                                        start1,
                                                        start1 + income.toString().length,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                    )
                                                }

                                                binding.giftTipText.text = sp
                                            } catch (e: Exception) {
                                                binding.giftTipText.text = de
                                            }

                                            binding.ivNoticeItemBg.scaleType = ImageView.ScaleType.FIT_XY
                                            binding.ivNoticeItemBg.loadSvgaAsset("live_game_win_notice_item.svga")
                                        }
                                    }

                                    binding.giftTipScroll.isSelected = false
                                    // The arrow is hidden when the banner's channel equals the
                                    // container's channel and shown otherwise; a null container
                                    // channelId leaves its visibility unchanged.
                                    this@container.channelId?.let {
                                        binding.arrowImage.visibility =
                                            if (it == msg.channelId) View.INVISIBLE else View.VISIBLE

                                    }
                                }
                            }

                            val listener = LuckAnimateCustomListener(task, this)

                            task.translationX = 0f
                            // Slides from the full screen width down to 0 over 1000 ms with
                            // deceleration, for example 1080 to 0 on a 1080 px screen; the
                            // animator's start value replaces the 0 set just before.
                            val mAnimator = ObjectAnimator.ofFloat(task, "translationX", DisplayUtil.getScreenWidth().toFloat(), 0f)
                            mAnimator.duration = 1000
                            mAnimator.interpolator = DecelerateInterpolator()
                            mAnimator.addListener(listener)
                            mAnimator.start()
                        } else {
                            LogUtil.getInstance().debug("BarrageContainer", "no space to play.")
                        }
                    } else {
                        // An empty queue marks the container idle with state 0.
                        state.set(0)
                        LogUtil.getInstance().debug("BarrageContainer", "queue end.")
                    }
                }
            }
            28 -> {
                (target as LiveLogServer).apply {
                    // The flag is cleared before flush(), so it stays false even when flush()
                    // throws; any Throwable is printed and not rethrown.
                    flushScheduled = false
                    try {
                        flush()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                (target as LuckGiftGlobalNoticeContainerView).apply {
                    // Unlike the game branch, this peeks with first() and pops only after the
                    // animation has started.
                    val count = waitingQueue.size
                    if (count > 0) {
                        state.set(1)
                        // 取出一个消息，找一个空闲的视图播放
                        val msg = waitingQueue.first()
                        // A new banner starts only when no notice view reports isPlaying, so one
                        // playing view blocks the whole queue.
                        val playingIdle = noticeViews.any { it.isPlaying() }.not()

                        val task = if (playingIdle) {
                            // Among the views, the first whose isBindable accepts msg is used; if
                            // none accepts it, msg stays at the head and "no space to play." is
                            // logged.
                            noticeViews.firstOrNull { it.isBindable(msg) }
                        } else {
                            null
                        }
                        if (task != null) {
                            LogUtil.getInstance().debug("BarrageContainer", "queue pop.")

                            // The view is bound with the container's current channelId so it can
                            // compare it with the message.
                            task.bind(msg, channelId)
                            task.itemView.apply {
                                x // 先读取 x 坐标
                                translationX = 10000f
                                visibility = View.VISIBLE
                            }

                            // The listener gets both the view and the container, so the animation
                            // callbacks can reach the queue owner.
                            val listener = PlayNoticeAnimationListener(task, this)

                            val view = task.itemView
                            view.translationX = 0f
                            val mAnimator = ObjectAnimator.ofFloat(view, "translationX", DisplayUtil.getScreenWidth().toFloat(), 0f)
                            mAnimator.duration = 1000
                            mAnimator.interpolator = DecelerateInterpolator()
                            mAnimator.addListener(listener)
                            mAnimator.start()
                            // The message leaves the queue only after its slide has started, so a
                            // throw in binding or starting keeps it queued.
                            waitingQueue.pop()
                        } else {
                            LogUtil.getInstance().debug("BarrageContainer", "no space to play.")
                        }
                    } else {
                        // As in the game branch, an empty waiting queue resets state to 0 and logs
                        // the end.
                        state.set(0)
                        LogUtil.getInstance().debug("BarrageContainer", "queue end.")
                    }
                }
            }
        }
    }
}
