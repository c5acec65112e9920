/*
 * Plays "fly to target" gift animations over a party room. prepareGiftViews records target
 * positions and starts a main-thread drain loop. While that loop runs, enqueueGift loads gift
 * images into the queue manager, and the loop pulls ready batches and animates them. Each gift
 * image is added at the bottom center, rises and enlarges, holds, then shrinks onto its recorded
 * target, with the groups in a batch starting 300 ms apart. When a batch ends, its views are
 * removed, reset and returned to the manager's idle pool; positions and manager.busy are the
 * shared state tying these steps together.
 */
package com.fensara.live.biz.live.party.widget.gift

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder.ofKeyframe
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.mingu.live.R
import com.blankj.utilcode.util.Utils
import com.fensara.live.App
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.utils.dp2px

/**
 * Hosts the animated gift images as children, and all travel distances are computed from this
 * view's own width and height, so it must be laid out before batches play.
 */
class PartyGiftView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr, 0) {

    /**
     * Uses the main looper so the drain loop and every child add or remove happen on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the target slots in the order passed to prepareGiftViews: first is the screen x of the
     * target's left edge, second is y relative to this view's top, and a gift's index selects one
     * entry.
     */
    private val positions = arrayListOf<Pair<Int, Int>>()

    /******************************* View Params Area ******************************************/
    private val layoutParams = FrameLayout.LayoutParams(
        (dp2px(50) * 1.5f).toInt(),
        (dp2px(50) * 1.5f).toInt()
    ).apply {
        // One shared params instance is used for every added image, 75dp square (50dp × 1.5)
        // anchored bottom-center with a 48dp margin, so all gifts start from the same spot.
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        bottomMargin = dp2px(48).toInt()
    }

    /**
     * Sets the box the gift finally shrinks into, 50dp by default and replaced by prepareGiftViews
     * when a size is given.
     */
    private var giftSize = dp2px(50).toInt()
    /**
     * Sets how far gifts rise: the real display height divided by 2.5, so 2400 px gives 960 px,
     * and with no WindowManager it is -1 / 2.5 = -0.4; it is computed only once.
     */
    private val translateOffset by lazy {
        ((Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.run {
            Point().also { defaultDisplay.getRealSize(it) }.y
        } ?: -1) / 2.5f
    }

    /******************************* Event Queue Area ******************************************/
    private val animateTask by lazy { QueueDrainer() }
    /**
     * Built on first use with the giftSize current at that moment, so later changes to giftSize do
     * not reach it.
     */
    private val manager by lazy { PartyGiftQueueManager(context, giftSize) }

    private inner class QueueDrainer : Runnable {
        /**
         * While manager.busy is true, reposts itself to the handler each pass and plays whatever
         * batch the manager has ready; once busy is false it returns without reposting, which ends
         * the loop.
         */
        override fun run() {
            if (this@PartyGiftView.manager.busy) {
                handler.post(this)
            } else {
                return
            }
            // A null or empty batch is skipped until the next pass.
            this@PartyGiftView.manager.takeAvailableGifts()?.takeIf { it.isNotEmpty() }
                ?.let { playGiftAnimations(it) }
        }
    }

    /*********************************************************************************************/

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending drain pass so the loop does not keep running for a detached view, and
        // clears busy so the next prepareGiftViews starts the loop again.
        handler.removeCallbacks(animateTask)
        manager.busy = false
    }

    /**
     * 收集页面中所有礼物目标的位置
     */
    fun prepareGiftViews(giftViews: List<View>, tempGiftSize: Int?) {
        // Reads this view's own screen position, used to turn each target's screen y into local y.
        val offset = IntArray(2).also { getLocationOnScreen(it) }
        // Rebuilds positions from scratch on every call, so gift indexes always refer to the
        // latest list.
        positions.clear()
        tempGiftSize?.let { giftSize = it }
        giftViews.forEach {
            val location = IntArray(2)
            val avatarView = it.findViewById<View>(R.id.avatar)
            // Without an avatar child, x centers a giftSize box on the view: a 200 px wide view at
            // screen x 100 with giftSize 100 gives 150; with an avatar, its left edge is used
            // unchanged.
            val x = if (avatarView == null) {
                it.getLocationOnScreen(location)
                (it.width - giftSize) / 2 + location[0]
            } else {
                avatarView.getLocationOnScreen(location)
                location[0]
            }
            // location was filled by whichever branch ran, so y comes from the avatar when one
            // exists.
            positions.add(x to location[1] - offset[1])
        }
        // Starts the drain loop only if none is running; busy also gates enqueueGift.
        if (!manager.busy) {
            manager.busy = true //如有礼物在播放，则不需要重复播放
            animateTask.run()
        }
    }

    /*********************************************************************************************/

    /**
     * 播放一批礼物动画，每组依次延迟300ms
     */
    private fun playGiftAnimations(giftQueue: List<List<PartyGiftQueueManager.GiftAnimateBean>>) {
        // Created lazily so a batch where every gift is skipped starts nothing and attaches no
        // listener.
        var aset: AnimatorSet? = null
        var views: ArrayList<View>? = null
        giftQueue.forEachIndexed { i, giftList ->
            giftList.forEachIndexed { _, gift ->
                // 根据 index 确定目标位置
                val position = if (gift.index == -1) {
                    // Index -1 targets the last position, but only when the gift's target is the
                    // room's own user id; otherwise the gift is dropped.
                    if (gift.targetUserId == LiveRoomManager.instance.roomInfo?.broadcasterInfo?.userId) {
                        positions.lastOrNull()
                    } else {
                        null
                    }
                } else {
                    // An out-of-range index yields null, and the null case returns from the inner
                    // lambda, skipping just this gift.
                    positions.getOrNull(gift.index)
                } ?: return@forEachIndexed
                if (aset == null) {
                    aset = AnimatorSet()
                    views = ArrayList()
                }
                val imageView = gift.imageView
                views?.add(imageView)
                // Every image gets the shared layoutParams, so imageView.layoutParams below is
                // that same instance.
                addView(imageView, layoutParams)

                // Timeline in ms: 0–280 the image appears, grows to scale 1 and rises; 280–810 it
                // grows to 2.47 while held high; 810–842 it holds; 842–1842 it flies to the target
                // and shrinks to 0. Keyframes store these as fractions, e.g. 280/1842 ≈ 0.152.
                val time = 1842f
                val keyframe0 = Keyframe.ofFloat(0f)
                val keyframe1 = Keyframe.ofFloat(280 / time)
                val keyframe2 = Keyframe.ofFloat(810 / time)
                val keyframe3 = Keyframe.ofFloat(842 / time)
                val keyframe4 = Keyframe.ofFloat(1f)

                /** 从背包飞到屏幕中心，在屏幕中心停留，然后飞回礼物框 */
                val translateY = ObjectAnimator.ofPropertyValuesHolder(
                    imageView,
                    ofKeyframe(
                        View.TRANSLATION_Y,
                        keyframe0.clone().apply { value = 0f },
                        keyframe1.clone().apply { value = -translateOffset },
                        keyframe2.clone().apply { value = -translateOffset },
                        keyframe3.clone().apply { value = -translateOffset },
                        keyframe4.clone().apply {
                            // Gives the target top minus the starting top, where the start top is
                            // height − bottomMargin − lpHeight and the target top centers the
                            // image on a giftSize box at position.second; with height 2000,
                            // lpHeight 150, margin 96, giftSize 100 and y 400 this is
                            // 400+150+96−2000−25 = −1379.
                            value =
                                position.second + imageView.layoutParams.height + (imageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin - height - (imageView.layoutParams.height - giftSize) / 2f
                            interpolator = DecelerateInterpolator()
                        }
                    )
                ).apply {
                    duration = time.toLong()
                    // The whole run is linear; the per-keyframe DecelerateInterpolator eases only
                    // the final segment.
                    interpolator = LinearInterpolator()
                }

                /** X轴保持在礼物框 */
                val translateX = ObjectAnimator.ofPropertyValuesHolder(
                    imageView,
                    ofKeyframe(
                        View.TRANSLATION_X,
                        keyframe0.clone().apply { value = 0f },
                        keyframe1.clone().apply { value = 0f },
                        keyframe2.clone().apply { value = 0f },
                        keyframe3.clone().apply { value = 0f },
                        keyframe4.clone().apply {
                            // Works the same way horizontally, with the start left at (width −
                            // lpWidth)/2; with width 1080, lpWidth 150, giftSize 100 and x 200
                            // this is 200 − 25 − 465 = −290.
                            value =
                                position.first - (imageView.layoutParams.width - giftSize) / 2f + (imageView.layoutParams.width - width) / 2f
                            interpolator = DecelerateInterpolator()
                        }
                    )
                ).apply {
                    duration = time.toLong()
                    interpolator = LinearInterpolator()
                }
                /** Y轴缩放 */
                val scaleY = ObjectAnimator.ofPropertyValuesHolder(
                    imageView,
                    ofKeyframe(
                        View.SCALE_Y,
                        keyframe0.clone().apply { value = 0f },
                        keyframe1.clone().apply { value = 1f },
                        keyframe2.clone().apply {
                            // The enlarged hold size, reached with easing by 810 ms and kept until
                            // 842 ms.
                            value = 2.47f
                            interpolator = DecelerateInterpolator()
                        },
                        keyframe3.clone().apply { value = 2.47f },
                        keyframe4.clone().apply {
                            // Scales to zero on arrival, so the image vanishes as it reaches the
                            // target slot.
                            value = 0f
                            interpolator = DecelerateInterpolator()
                        }
                    )
                ).apply {
                    duration = time.toLong()
                    interpolator = LinearInterpolator()
                }
                /** X轴缩放 */
                val scaleX = ObjectAnimator.ofPropertyValuesHolder(
                    imageView, ofKeyframe(
                        View.SCALE_X,
                        keyframe0.clone().apply { value = 0f },
                        keyframe1.clone().apply { value = 1f },
                        keyframe2.clone().apply {
                            value = 2.47f
                            interpolator = DecelerateInterpolator()
                        },
                        keyframe3.clone().apply { value = 2.47f },
                        keyframe4.clone().apply {
                            value = 0f
                            interpolator = DecelerateInterpolator()
                        }
                    )
                ).apply {
                    duration = time.toLong()
                    interpolator = LinearInterpolator()
                }
                /** 动画开始时立即显示 */
                imageView.alpha = 0f
                // The image is hidden beforehand so gifts in delayed groups stay invisible until
                // their start, and this 1 ms animator then shows them as soon as their group
                // begins.
                val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    imageView,
                    ofKeyframe(
                        View.ALPHA,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(1f, 1f)
                    )
                ).apply {
                    duration = 1
                }
                // Group i starts i × 300 ms after the set begins (0, 300, 600 ms …), and gifts in
                // one group run together.
                aset!!.play(translateY)?.with(translateX)?.with(scaleY)?.with(scaleX)?.with(alphaAnimator)
                    ?.after(i * 300L)
            }
        }

        // One listener cleans up all of the batch's views when the whole set ends.
        aset?.addListener(AnimateListener(views.orEmpty()))
        aset?.start()
    }

    /**
     * 添加动态礼物任务到队列
     */
    fun enqueueGift(url: String, userId: List<String>, isVip: Int, debugMode: Boolean) {
        val queue = manager
        // Requests are dropped unless the url is non-empty, isVip is positive and a drain loop is
        // running.
        if (url.isEmpty() || !queue.busy || isVip <= 0)
            return
        // Loads through Glide with the application instance, and GiftImageLoadListener receives the
        // manager and all of the request's arguments.
        Glide.with(App.instance!!)
            .load(url)
            .timeout(2000)
            .error(com.fensara.live.R.drawable.iblink_live_room_icon_gift_default)
            .override(queue.maxVisible)
            .listener(
                GiftImageLoadListener(
                    queue,
                    url, userId, isVip, debugMode
                )
            ).submit()
    }

    /*********************************************************************************************/

    private inner class AnimateListener(private val images: List<View>) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        /**
         * Removes each view and resets its translation, scale and alpha so a reused view starts
         * clean.
         */
        override fun onAnimationEnd(animation: Animator) {
            images.forEach {
                removeView(it)
                it.apply {
                    translationX = 0f
                    translationY = 0f
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                }.takeIf { it is ImageView }?.let {
                    manager.run {
                        // ImageViews return to the manager's idle pool only while it holds fewer
                        // than 15; any others are discarded.
                        if (idleViews.size < 15) idleViews.add(it as ImageView)
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    /*********************************************************************************************/
}
