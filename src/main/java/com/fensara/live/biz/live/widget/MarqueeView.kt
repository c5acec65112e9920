/*
 * Displays a single child that scrolls horizontally as a marquee, driven by an IMarquee object
 * created lazily from mMarqueeFactory. Scrolling is started when the view is selected, gains focus
 * or window focus, or is next drawn after a measure, and stopped when selection or window focus is
 * lost. onDraw saves the canvas and shifts it by the marquee's end offset; dispatchDraw draws the
 * child, optionally a second copy shifted by the gap, and then restores the canvas. The fading
 * edges follow the marquee offsets while it is not paused.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.annotation.FloatRange
import kotlin.jvm.JvmOverloads

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs, 0) {

    private var marquee: IMarquee? = null
    private val loopCount = -1
    /**
     * Set by every measure and by focus gain, then consumed by the next onDraw, so startMarquee
     * runs after layout has settled.
     */
    private var pendingRestart = false
    var mMarqueeFactory: () -> IMarquee = {
        Marquee(this)
    }

    @FloatRange
    private fun computeFadeStrength(startOffset: Float, endOffset: Float): Float {
        val fadeLength: Int = horizontalFadingEdgeLength
        if (fadeLength == 0) return 0f

        val distance: Float = Math.abs(startOffset - endOffset)
        return if (distance > fadeLength) 1f else distance / fadeLength
    }

    fun stop() {
        marquee?.stop()
    }

    fun startMarquee() {
        // Acts only when no marquee exists yet or the existing one is paused; it is created
        // through the factory on the first successful call.
        if (marquee == null || marquee!!.isPaused()) {
            if (isFocused || isSelected) {  //需要获得焦点才能滚起来
                val localMarquee: IMarquee = marquee ?: mMarqueeFactory().also { marquee = it }
                localMarquee.setSpeed(loopCount)
            }
        }
    }

    override fun addView(child: View?) {
        // Each addView overload rejects a second child before delegating, so the marquee always
        // measures and draws child 0 alone.
        if (childCount > 0) {
            throw IllegalStateException("MarqueeView can host only one direct child")
        }
        super.addView(child)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (childCount > 0) {
            throw IllegalStateException("MarqueeView can host only one direct child")
        }
        super.addView(child, index, params)
    }

    override fun addView(child: View?, index: Int) {
        if (childCount > 0) {
            throw IllegalStateException("MarqueeView can host only one direct child")
        }
        super.addView(child, index)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (childCount > 0) {
            throw IllegalStateException("MarqueeView can host only one direct child")
        }
        super.addView(child, params)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val localMarquee: IMarquee? = marquee
        if (localMarquee != null && localMarquee.hasGhost()) {
            //无缝滚动
            canvas.translate(localMarquee.getGap(), 0f)
            // Draws the children a second time, offset by the gap, so the tail of the text is
            // followed by a copy of its head.
            super.dispatchDraw(canvas)
        }

        // View.draw calls onDraw before dispatchDraw, so this restore pairs with the save in
        // onDraw and also undoes that translation.
        canvas.restore() //在 onDraw 首先放一个 save，这里统一 restore 一次，确保加 Ghost 但又保证装饰器能正常被绘制
    }

    override fun getLeftFadingEdgeStrength(): Float {
        // The left edge fades only while the content is scrollable, by how far the end offset has
        // moved from 0.
        return if (marquee != null && !marquee!!.isPaused()) {
            if (marquee!!.isScrollable()) {
                computeFadeStrength(marquee!!.getEndOffset(), 0f)
            } else {
                0f
            }
        } else super.getLeftFadingEdgeStrength()
    }

    override fun getRightFadingEdgeStrength(): Float {
        return if (marquee != null && !marquee!!.isPaused()) {
            computeFadeStrength(marquee!!.getStartOffset(), marquee!!.getEndOffset())
        } else super.getRightFadingEdgeStrength()
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        //  当一切准备好 是否可滚动 后就 start 来开始更新状态
        if (gainFocus) {
            pendingRestart = true
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Not claiming ACTION_DOWN here or in onTouchEvent keeps this view from becoming the
            // touch target, so drags do not scroll it manually.
            return false //屏蔽掉消费的touch事件，使 click 等事件同样能生效
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The child's width is captured before super.onMeasure so a change in content width can be
        // detected.
        val originChildWidth = getChildAt(0)?.measuredWidth

        super.onMeasure(widthMeasureSpec, heightMeasureSpec) //先拿到新的 MeasuredWidth 结果

        pendingRestart = true //当一切准备好 是否可滚动 后就 start 来开始更新状态

        val newChildWidth = getChildAt(0)?.measuredWidth
        // A null-to-width change, such as the first measure with a child, also counts as a change.
        if (newChildWidth != originChildWidth) {  //当宽度变化后，需reset
            marquee?.reset()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            return false //屏蔽掉消费的touch事件，使 click 等事件同样能生效
        }

        return super.onTouchEvent(ev)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (hasWindowFocus) {
            startMarquee()
        } else {
            marquee?.stop()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save() //对标 dispatchDraw 中的 restore

        if (pendingRestart) { //当一切准备好 是否可滚动 后就 start 来开始更新状态
            pendingRestart = false
            startMarquee()
        }

        marquee?.takeIf { it.isRunning() }?.run {
            // Shifts the whole canvas left by the marquee's end offset, and the shift stays in
            // effect through dispatchDraw until the restore there.
            canvas.translate(-getEndOffset(), 0f)
        }

        super.onDraw(canvas)
    }

    // 设置选中状态后开始动画
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            startMarquee()
        } else {
            marquee?.stop()
        }
    }
}
