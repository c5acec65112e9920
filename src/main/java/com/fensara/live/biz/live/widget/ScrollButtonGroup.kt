/*
 * Cycles its children like a vertical ticker. scrollAnimator scrolls the group through values from
 * 0 to its height over one second. When the animation ends, rotateChildren moves the first visible
 * child to the bottom, resets the scroll offset, and restarts that child's SVGA animation if it is
 * an SVGAImageView. It then posts scrollTask on the main-thread handler to run three seconds
 * later, so each round is set up by the end of the one before it.
 */
package com.fensara.live.biz.live.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.opensource.svgaplayer.SVGAImageView

/**
 * 循环轮播子View：定时把第一个可见的子View移到末尾
 */
class ScrollButtonGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The range is built when the animator is first read, so it uses the height at that moment;
     * later size changes do not change it.
     */
    val scrollAnimator by lazy {
        ValueAnimator.ofInt(0, height).apply {
            duration = 1000L
            addUpdateListener(ViewAnimatorUpdateListener(this@ScrollButtonGroup, 2))

            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                // Android also calls onAnimationEnd after a cancel, so a cancelled scroll still
                // rotates the children and schedules the next round.
                override fun onAnimationEnd(animation: Animator) {
                    //当前接口让最早顶部的放到最底部
                    //循环检测
                    rotateChildren(this@ScrollButtonGroup)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    private val scrollTask: Runnable by lazy {
        ViewActionRunnable(this@ScrollButtonGroup, 2)
    }

    /**
     * Bound to the main looper, so the delayed scrollTask runs on the UI thread, where changing
     * views is allowed.
     */
    private val taskHandler by lazy {
        Handler(Looper.getMainLooper())
    }


    companion object {

        /**
         * Example: with children A (gone), B and C, B is the first visible child, and the order
         * becomes A, C, B. If there are no children or none is visible, nothing moves and no task
         * is posted, so the cycle stops.
         */
        fun rotateChildren(viewGroup: ScrollButtonGroup) {
            var child:View? = null
            for (index in 0 until viewGroup.childCount) {
                if (viewGroup.getChildAt(index).visibility == View.VISIBLE) {
                    child = viewGroup.getChildAt(index)
                    break
                }
            }

            if (child != null) {
                // Removing the child and adding it back appends it at the last index.
                viewGroup.removeView(child)
                viewGroup.addView(child)

                //重置偏移量
                viewGroup.scrollTo(0,0)

                (child as? SVGAImageView)?.startAnimation()

                //三秒后检测
                viewGroup.taskHandler.postDelayed(viewGroup.scrollTask, 3000L)
            }
        }
    }

}
