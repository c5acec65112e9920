/*
 * Plays a lucky-gift win result as an SVGA animation over the screen, then shrinks the result
 * badge and slides it sideways. startAnimation either starts an event at once through goStart or,
 * while one is playing, posts a delayed runnable and records it in listCallBack so cancelCallbacks
 * can remove it. goStart decodes a bundled SVGA asset. Its completion positions and shows the
 * result layout, and when the SVGA finishes the companion's animationToTargetView moves and
 * shrinks it with an AnimatorSet whose end or cancel clears playing. The playing flag, the cached
 * AnimatorSet and targetContainView are shared by instance methods and the companion helpers, and
 * targetContainView must be set before startAnimation does anything.
 */
package com.fensara.live.biz.live.luckygift

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.live.widget.ComboItemView
import com.fensara.live.databinding.IblinkLuckySvgaResultViewBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.widget.Utils
import com.uc.common.util.device.DisplayUtil
import java.util.LinkedList

/**
 * The companion's static helpers, as well as the instance methods, read and write the public
 * fields below.
 */
class LuckyResultSvgaView(context: Context, attrs: AttributeSet) : ConstraintLayout(
    context, attrs) {
    val binding: IblinkLuckySvgaResultViewBinding
    /**
     * True from goStart until the parse fails, the target check fails, reset2 runs, or the fly-out
     * AnimatorSet ends or is cancelled. While it is true, startAnimation queues events instead of
     * playing them.
     */
    var playing: Boolean
    /**
     * Replaced on each goStart and nulled by cancelCallbacks.
     */
    var callbackSVGAParser: SVGAParser.ParseCompletion? = null
    /**
     * Built in animationToTargetView. goStart and onDanMuLocationChange cancel it, and its
     * listener then clears playing.
     */
    var setTransAndScale: AnimatorSet? = null
    /**
     * startAnimation returns at once while this is null, and isVisibleOnScreen uses its on-screen
     * location as the event's position.
     */
    var targetContainView: ComboItemView? = null
    var currentLuckyGiftEvent: LuckyGiftEvent? = null
    var animationScale: ScaleAnimation? = null
    /**
     * Row index matched by onDanMuLocationChange and used by comboItemTop; starts at -1.
     */
    var indexComboItemView: Int = -1
    /**
     * Half the screen width; animationToTargetView measures the horizontal slide from it.
     */
    var originW: Int = DisplayUtil.getScreenWidth() / 2
    var originH: Int
    /**
     * Counts the events in the current queued burst, and sets each queued event's delay.
     */
    var startCount = 1
    var listCallBack: ArrayList<Runnable> = ArrayList<Runnable>()
    var postCallBack: Runnable? = null


    init {
        playing = false
        originH = DisplayUtils.getRealScreenHeight(getContext()) / 2
        LinkedList<String?>()
        binding = IblinkLuckySvgaResultViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Scales from 130% to 100% about the view's centre over 500 ms, plays once and keeps no
        // fill, so the layout ends at its own size.
        animationScale = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        animationScale!!.setDuration(500)
        animationScale!!.isFillEnabled = false
        animationScale!!.fillAfter = false
        animationScale!!.setRepeatCount(0)
    }

    fun startAnimation(event: LuckyGiftEvent?) {
        targetContainView ?: return
        if (playing) {
            // Queue the event; each queued one starts 500 ms after the previous
            startCount += 1
            LogUtil.getInstance().info("LuckyResultSvgaView", "startAnimation....startCount$startCount")
            postCallBack = ActionRunnable(this@LuckyResultSvgaView, event, 5)
            // Kept so cancelCallbacks can remove every pending runnable; the list is cleared only
            // once cancelCallbacks has removed them.
            listCallBack.add(postCallBack!!)
            // Delays are counted from posting, not from the end of the previous event: with one
            // event playing, startCount becomes 2 and the next runs 1000 ms from now, and a third
            // posted at once gets 1500 ms.
            postDelayed(postCallBack, (startCount * 500).toLong())
            targetContainView?.playingTag?.textSize = 70
        } else {
            // Nothing is playing; any earlier pending runnables stay tracked for cancellation.
            targetContainView?.playingTag?.textSize = 70
            // Resetting here means the first event queued behind this one is delayed 1000 ms
            // again.
            startCount = 1
            goStart(event)
        }

    }

    /**
     * Each term is converted with dp2px and the sum is truncated. Row 0 gives 320 + 0 + 6 + 40 =
     * 366 dp, and row 2 gives 320 + 84 + 18 + 40 = 462 dp.
     */
    private val comboItemTop: Int
        get() {
            var result = Utils.dp2px(context, 320.0f)
            result += Utils.dp2px(context, 42.0f) * indexComboItemView
            result += Utils.dp2px(context, 6.0f) * (indexComboItemView + 1)
            result += Utils.dp2px(context, 40.0f)
            return result.toInt()
        }


    fun goStart(event: LuckyGiftEvent?) {
        // Cancelling a running fly-out fires its listener, which sets playing false; reset2 then
        // restores the layout before playing is set true for the new event.
        if (setTransAndScale != null) {
            setTransAndScale!!.cancel()
        }
        reset2()
        currentLuckyGiftEvent = event
        playing = true
        callbackSVGAParser = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The target is checked when decoding completes, and the call also writes the
                // target's screen location into event.position, which the next lines read.
                if (!isVisibleOnScreen(this@LuckyResultSvgaView, event!!)) {
                    playing = false
                    return
                }
                // translationY becomes position[1] minus half this view's height; for example, a
                // height of 1600 and position[1] of 500 give -300.
                val move = height / 2 - event.position[1]
                binding.rootLuck.translationY = -move.toFloat()
                binding.rootLuck.visibility = VISIBLE
                binding.luckSvgaView.visibility = VISIBLE
                binding.timeCountText.text = event.luckyWin?.winNumber?.toString()
                binding.timeLuckLayout.startAnimation(animationScale)
                val winTimes = event.luckyWin?.winNumber
                if (winTimes != null) {
                    // A win of 100 or more plays sound at 0.3, and anything lower mutes it. A null
                    // winNumber leaves the volume as it was.
                    val volume = if (winTimes >= 100) {
                        0.3f
                    } else {
                        0.0f
                    }
                    SVGASoundManager.setVolume(volume, null)
                }
                binding.luckSvgaView.setVideoItem(videoItem)
                binding.luckSvgaView.startAnimation()
                // reset2 clears this tag.
                binding.rootLuck.tag = event.url
                LogUtil.getInstance().info("LuckyResultSvgaView", "startAnimation....")
                binding.luckSvgaView.setCallback(object : SVGACallback {
                    override fun onFinished() {
                        LogUtil.getInstance().info("LuckyResultSvgaView", "onFinished....")
                        // Checks the target again when the SVGA ends, which also refreshes
                        // event.position before it is passed on. If the target is gone, the layout
                        // is reset instead of flown.
                        if (isVisibleOnScreen(this@LuckyResultSvgaView, event!!)) {
                            animationToTargetView(
                                this@LuckyResultSvgaView,
                                binding.rootLuck,
                                event!!.position
                            )
                        } else {
                            reset2()
                        }
                    }

                    override fun onRepeat() {
                        LogUtil.getInstance().info("LuckyResultSvgaView", "onRepeat....")
                    }

                    override fun onStep(frame: Int, percentage: Double) {}
                    override fun onPause() {
                        LogUtil.getInstance().info("LuckyResultSvgaView", "onPause....")
                    }
                })
            }

            // Only the SVGA view is hidden here; rootLuck is still GONE from the reset2 in
            // goStart.
            override fun onError() {
                LogUtil.getInstance().info("LuckyResultSvgaView", "startAnimation.onError...")
                binding.luckSvgaView.visibility = GONE
                playing = false
            }
        }
        // Every event decodes the same bundled asset; the completion above runs once decoding
        // finishes.
        SvgaParserManager.getInstance().decodeFromAsset("ming_live_coin_lucky_gift.svga", callbackSVGAParser!!)
    }

    /**
     * Removes every queued runnable and empties the list, but leaves a playing animation and
     * startCount untouched.
     */
    fun cancelCallbacks() {
        callbackSVGAParser = null
        for (runnable in listCallBack) {
            removeCallbacks(runnable)
        }
        listCallBack.clear()
    }

    fun onDanMuLocationChange(index: Int) {
        // Acts only for the row this view is bound to; changes to other rows are ignored.
        if (index != indexComboItemView) {
            return
        }
        if (!playing) {
            LogUtil.getInstance().info("onDanMuLocationChangeDisappear", "onDanMuLocationChangeDisappear.. reset()..")
        } else {
            if (animationScale != null) {
                animationScale!!.cancel()
            }
            if (setTransAndScale != null) {
                setTransAndScale!!.cancel()
            }
        }
        // Runs whether or not anything was playing, so the layout is always hidden afterwards.
        reset2()
        playing = false
    }

    /**
     * Restores rootLuck to its start state: no translation, half scale (the start value of the
     * fly-out scale animators), hidden and untagged. It also detaches and stops the SVGA.
     */
    fun reset2() {
        binding.rootLuck.translationX = 0f
        binding.rootLuck.translationY = 0f
        binding.rootLuck.scaleX = 0.5f
        binding.rootLuck.scaleY = 0.5f
        binding.rootLuck.visibility = GONE
        binding.rootLuck.tag = null
        binding.luckSvgaView.setCallback(null)
        binding.luckSvgaView.stopAnimation()
        playing = false
    }

    companion object {

        /**
         * Runs after the SVGA finishes. intArr is the target's screen location written by
         * isVisibleOnScreen, and vBottom is the result layout.
         */
        @JvmStatic
        fun animationToTargetView(
            rootView: LuckyResultSvgaView,
            vBottom: View,
            intArr: IntArray
        ) {
            LogUtil.getInstance().info(
                "LuckyResultSvgaView", "animationToTargetView...." +
                        "intArr[0]=" + intArr[0] + ",intArr[1]=" + intArr[1]
            )
            val localIntArr = IntArray(2)
            rootView.targetContainView!!.getLocationInWindow(localIntArr)
            val svgaLocal = IntArray(2)
            vBottom.getLocationInWindow(svgaLocal)
            LogUtil.getInstance().info(
                "LuckyResultSvgaView", "animationToTargetView...." +
                        "intArr[0]=" + localIntArr[0] + ",intArr[1]=" + localIntArr[1]
            )
            LogUtil.getInstance().info(
                "LuckyResultSvgaView", "animationToTargetView...." +
                        "this[0]=" + rootView.height + ",this[1]=" + rootView.width
            )
            LogUtil.getInstance().info(
                "LuckyResultSvgaView", "animationToTargetView...." +
                        "svgaLocal[0]=" + svgaLocal[0] + ",svgaLocal[1]=" + svgaLocal[1]
            )
            LogUtil.getInstance().info(
                "LuckyResultSvgaView", "animationToTargetView...." +
                        "DisplayUtils.getScreenHeight(context)=" + DisplayUtils.getRealScreenHeight(rootView.context)
            )
            // For example, with originW 540 and intArr[0] 300, xValue is 540 - 300 - 50 = 190, so
            // translationX animates from 0 to -190.
            val xValue =
                rootView.originW - intArr[0] - 50.0f
            LogUtil.getInstance().info("LuckyResultSvgaView", "animationToTargetView....xValue=$xValue")
            var statusBarHeight = 0
            val resourceId =
                rootView.context.applicationContext.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            if (resourceId > 0) {
                // Falls back to 0 when the platform has no status_bar_height dimension.
                statusBarHeight =
                    rootView.context.applicationContext.resources.getDimensionPixelSize(
                        resourceId
                    )
            }
            LogUtil.getInstance().info(
                "LuckyResultSvgaView",
                "statusBarHeight....statusBarHeight=$statusBarHeight"
            )
            val navigationBarHeight =
                DisplayUtils.getNavigationBarHeightIfShown(rootView.context)
            LogUtil.getInstance().info(
                "LuckyResultSvgaView",
                "getNavigationBarCurrentHeight....getNavigationBarCurrentHeight=$navigationBarHeight"
            )
            // Only X translation and scale are animated; the vertical offset set in onComplete
            // stays as it is.
            val ofTransX: ObjectAnimator = ObjectAnimator.ofFloat(
                vBottom, "translationX",
                0.0f,
                -xValue
            )
            ofTransX.setDuration(500)
            val yValue = rootView.height / 2 - intArr[1]
            LogUtil.getInstance().info(
                "LuckyResultSvgaView", "animationToTargetView....getComboItemTop="
                        + rootView.comboItemTop + ",originH=" + rootView.originH
            )
            LogUtil.getInstance().info("LuckyResultSvgaView", "animationToTargetView....yValue=$yValue")
            // Both axes shrink from 0.5 (the scale reset2 sets) to 0.2 over 500 ms, together with
            // the slide.
            val ofScaleY: ObjectAnimator =
                ObjectAnimator.ofFloat(vBottom, "scaleY", 0.5f, 0.2f)
            ofScaleY.setDuration(500)
            val ofScaleX: ObjectAnimator =
                ObjectAnimator.ofFloat(vBottom, "scaleX", 0.5f, 0.2f)
            ofScaleX.setDuration(500)
            rootView.setTransAndScale = AnimatorSet()
            rootView.setTransAndScale!!.playTogether(
                ofTransX,
                ofScaleY,
                ofScaleX
            )
            if (rootView.setTransAndScale != null) {
                rootView.setTransAndScale!!
                    .addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // Both end and cancel clear playing, so a later startAnimation plays at
                        // once instead of queueing.
                        override fun onAnimationEnd(animation: Animator) {
                            rootView.playing = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            rootView.playing = false
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
            }
            if (rootView.setTransAndScale != null) {
                rootView.setTransAndScale!!.start()
            }
        }

        /**
         * Stores the target view's screen location in [LuckyGiftEvent.position];
         * returns true when the target exists and has a non-zero location.
         */
        @JvmStatic
        fun isVisibleOnScreen(
            rootView: LuckyResultSvgaView,
            event: LuckyGiftEvent
        ): Boolean {
            val s = event.url
            if (rootView.targetContainView != null && rootView.targetContainView!!.playingTag != null) {
                if (TextUtils.equals(s, rootView.targetContainView!!.playingTag?.label)) {
                    rootView.targetContainView!!.playingTag!!
                }
            }
            if (rootView.targetContainView != null) {
                // Overwrites event.position in place, so the array later passed to
                // animationToTargetView holds this screen location.
                rootView.targetContainView!!.getLocationOnScreen(event.position)
            }
            // A zero on either axis counts as not visible, so a target exactly at the left or top
            // screen edge also returns false.
            return rootView.targetContainView != null && event.position[0] != 0 && event.position[1] != 0
        }
    }
}
