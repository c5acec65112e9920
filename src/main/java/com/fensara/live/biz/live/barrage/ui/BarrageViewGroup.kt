/*
 * Shows floating chat barrages over the screen. showBarrage reads the newest message for a type
 * from BarrageDataSourceManager's queue, builds the matching view and adds it with a copy of the
 * per-type layout params. It then sets the width to the measured width and slides the view in from the
 * right edge. Views with a positive floatingDuration enter, pause at floatingOffset, then leave;
 * all other views cross the screen in one pass. When an animation ends, tasks posted to this view
 * run later on the main thread: BarrageTask mode 0 notifies the view, and BarrageRemovalTask
 * handles removal. shownTypes records which types have a barrage started, so resume only restarts
 * idle ones; enabled and disabledTypes block display entirely.
 */
package com.fensara.live.biz.live.barrage.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.barrage.BarrageDataSourceManager
import com.fensara.live.biz.live.barrage.BarrageManager
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dp
import com.fensara.live.utils.scaled
import kotlin.math.max

class BarrageViewGroup(context: Context) : FrameLayout(context) {
    /**
     * Read once at construction. Every slide starts at this x, just past the right edge.
     */
    private val screenWidth = ScreenUtil.getDisplayMetrics(context).widthPixels.toFloat()
    private val shownTypes = HashSet<Int>()
    private val disabledTypes = HashSet<Int>()
    private var enabled = true
    /**
     * Each params object is copied for every barrage of its kind, and type 602 copies the platform
     * params like 145. A setPlatformBarrageTopMargin call therefore moves later barrages of these
     * kinds too.
     */
    private val roomBarrageParams: FrameLayout.LayoutParams by lazy {
        val p = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            20.dp().toInt()
        )
        p.topMargin = 320.scaled().toInt()
        p
    }
    private val platformRoomBarrageParams: FrameLayout.LayoutParams by lazy {
        val p = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        p.topMargin = 240.scaled().toInt()
        p
    }
    private val platformBarrageParams: FrameLayout.LayoutParams by lazy {
        val p = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        p.topMargin = 400.scaled().toInt()
        p
    }

    fun showBarrage(type: Int) {
        if (!enabled || disabledTypes.contains(type)) return
        val data = with(BarrageManager.instance) {
            // This takes the last entry off the type's queue. A type with no queue, or an empty
            // one, gives null.
            BarrageDataSourceManager.messageQueues[type]?.pollLast()
        }
        if (data == null) {
            // Removing the type lets resume try it again later.
            shownTypes.remove(type)
            return
        }

        // Room barrages of another channel are skipped
        if (data.messageType == 143) {
            // A message for another channel is not shown, and display starts over for type 143.
            if (data.channelId != LiveRoomManager.instance.currentChannelId) {
                showBarrage(143)
                return
            }
        }
        val v: IBarrageView
        val barrageView: FrameLayout
        val param: FrameLayout.LayoutParams
        when (type) {
            143 -> {
                val i = RoomBarrageView(context)
                v = i
                barrageView = i
                param = roomBarrageParams
            }

            144 -> {
                val i = PlatformRoomBarrageView(context)
                v = i
                barrageView = i
                param = platformRoomBarrageParams
            }

            145 -> {
                val i = PlatformBarrageView(context)
                v = i
                barrageView = i
                param = platformBarrageParams
            }

            602 -> {
                val i = LuckyBagBarrageView(context)
                v = i
                barrageView = i
                param = platformBarrageParams
            }

            else -> return
        }

        // The view is added and bound before it is measured, so the measured width reflects the
        // bound data.
        addView(barrageView, LayoutParams(param))
        v.onBarrageAdded(data)
        barrageView.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        // The width is fixed to the unconstrained measurement, which the exit animations also use
        // as their end offset.
        barrageView.layoutParams = barrageView.layoutParams.also {
            it.width = barrageView.measuredWidth
        }
        // Set before any animator starts, so the view is not drawn at x 0 first.
        barrageView.translationX = screenWidth
        // Only the sign of floatingDuration is read here. The enter slide takes 4000 ms to reach
        // floatingOffset. The exit starts 8000 ms after the set begins and takes 700 ms, so the
        // view rests from 4 s to 8 s and is gone at 8.7 s.
        if (v.floatingDuration > 0) {
            val animatorSet = AnimatorSet()
            val enterAnimator = ObjectAnimator.ofFloat(
                barrageView, "translationX",
                screenWidth, v.floatingOffset.toFloat()
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // The arrival at floatingOffset triggers the view's onBarrageRemoved on a
                        // later main-thread pass.
                        this@BarrageViewGroup.post(BarrageTask(barrageView, 0))
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationStart(p0: Animator) {
                    }
                })
                interpolator = LinearInterpolator()
                duration = 4000L
            }
            animatorSet.play(enterAnimator)
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    barrageView, "translationX",
                    v.floatingOffset.toFloat(),
                    -barrageView.measuredWidth.toFloat()
                ).apply {
                    setDuration(700L)
                }
            )
                .after(8000L)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // This fires only after the exit slide, when the whole set is finished.
                    this@BarrageViewGroup.post(BarrageRemovalTask(this@BarrageViewGroup, barrageView, type))
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {

                }
            })
            animatorSet.start()
        } else {
            // A single linear 8000 ms pass. With a 1080 px screen and a 300 px view it travels
            // 1380 px, about 172.5 px per second.
            val moveAnimator = ObjectAnimator.ofFloat(
                barrageView, "translationX",
                screenWidth, -barrageView.measuredWidth.toFloat()
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        this@BarrageViewGroup.post(
                            BarrageRemovalTask(
                                this@BarrageViewGroup,
                                barrageView,
                                type
                            )
                        )
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationStart(p0: Animator) {

                    }
                })
                interpolator = LinearInterpolator()
                duration = 8000L
            }
            moveAnimator.start()
        }
        // Recording the type keeps resume from starting a second barrage of it while this one
        // runs.
        shownTypes.add(
            type
        )
    }

    fun setDisableBarrageTypes(vararg types: Int) {
        // Types are only ever added here, so nothing in this class enables a type again.
        disabledTypes.addAll(types.toList())
    }

    fun resume() {
        enabled = true
        // Each idle type is retried in a fixed order: 143, 144, 145, 602.
        if (!shownTypes.contains(143)) {
            showBarrage(143)
        }
        if (!shownTypes.contains(144)) {
            showBarrage(144)
        }
        if (!shownTypes.contains(145)) {
            showBarrage(145)
        }
        if (!shownTypes.contains(602)) {
            showBarrage(602)
        }
    }

    fun setPlatformBarrageTopMargin(topMargin: Int) {
        platformBarrageParams.topMargin = topMargin
        // With topMargin 400 and 1 dp equal to 3 px, the room params get 232 and the platform-room
        // params get 142. max stops small margins from going negative.
        roomBarrageParams.topMargin = max(0, topMargin - 56.dp().toInt())
        platformRoomBarrageParams.topMargin = max(0, topMargin - 86.dp().toInt())
    }
}
