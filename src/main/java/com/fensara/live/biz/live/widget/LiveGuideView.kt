/*
 * Shows a dimmed overlay that cuts a rounded hole around a target view and places a description
 * and arrow next to it, working through a queue of guides one at a time. addGuide queues a
 * GuideInfo, and showNextGuide takes the next one and posts a GuideRunnable. That runnable calls
 * updateGuidePosition five times, 30 ms apart, so layout that settles late is still tracked.
 * dispatchDraw paints the scrim and clears highlightRect out of it. The touch listener decides
 * whether a gesture reaches the target or the overlay's own click handling, which advances the
 * queue.
 */
package com.fensara.live.biz.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.dpToPx

import java.lang.ref.WeakReference

/**
 * 高亮前往连击入口
 */
@SuppressLint("ClickableViewAccessibility")
class LiveGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs, 0) {

    /**
     * The guide being shown. It stays set after the queue empties, so the last guide is the one
     * whose onDismiss runs.
     */
    var currentGuide: GuideInfo? = null
    private val guideLayout: View
    private val ivGuide by lazy {
        findViewById<View>(R.id.v_arrow)
    }
    private val tvDesc by lazy {
        findViewById<TextView>(R.id.tv_desc)
    }
    private val arrowDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            com.fensara.live.R.drawable.ic_newbie_guide_combo_arrow
        )
    }
    /**
     * Uses PorterDuff CLEAR, so drawing with it erases scrim pixels instead of painting. This
     * relies on the software layer set in init.
     */
    private val maskPaint: Paint
    private val highlightRect = RectF() //要高亮的区域
    private val touchPoint = PointF()
    private val pendingGuides = ArrayList<GuideInfo>()
    private val edgePadding = dpToPx(21) //距屏幕左右边间距
    /**
     * Target position from the previous update. Comparing against it skips relayout when the
     * target has not moved between runnable ticks.
     */
    private var lastLocation = IntArray(2)
    private val location = IntArray(2)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
        guideLayout =
            LayoutInflater.from(context).inflate(R.layout.minglive_view_live_guid, this, false)
        addView(guideLayout)
        setOnTouchListener(GuideTouchListener(this))
        setOnClickListener(DismissListener(this))
        maskPaint = Paint()
        maskPaint.color = Color.WHITE
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        maskPaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    /**
     * If the overlay is already VISIBLE, the guide only waits in the queue until a click advances
     * it.
     */
    fun addGuide(guideInfo: GuideInfo) {
        pendingGuides.add(guideInfo)
        if (visibility == VISIBLE) return
        showNextGuide()
    }

    private fun showNextGuide() {
        if (pendingGuides.isEmpty()) {
            setVisible(false)
            // This fires only the onDismiss of the guide shown last; earlier guides' callbacks are
            // never invoked.
            currentGuide?.onDismiss?.invoke()
            return
        }
        setVisible(true)
        // The queue is FIFO, so guides appear in the order they were added.
        currentGuide = pendingGuides.removeAt(0)
        lastLocation.fill(Int.MIN_VALUE)
        // A count of 4 gives five position updates: one right after posting, then four more 30 ms
        // apart.
        post(GuideRunnable(this, 4))
    }

    private fun updateGuidePosition() {
        val guideInfo = currentGuide ?: return
        guideInfo.guideView.getLocationOnScreen(location)
        // location and lastLocation are both screen coordinates from getLocationOnScreen.
        if (location contentEquals lastLocation) return //位置没有发生改变，不需要重复设置
        lastLocation[0] = location[0]
        lastLocation[1] = location[1]
        highlightRect.set(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + guideInfo.guideView.width).toFloat(),
            (location[1] + guideInfo.guideView.height).toFloat()
        )

        // A negative inset grows the rectangle, by the guide's inset or 2 dp on each side by
        // default.
        highlightRect.inset(
            -(currentGuide?.inset ?: dpToPx(2)),
            -(currentGuide?.inset ?: dpToPx(2))
        )
        val arrow = arrowDrawable
        if (guideInfo.guideType == HIGHLIGHT_FLAG_FAST_COMBO) {
            arrow?.let {
                val arrowRect = Rect()
                // The arrow is a 24 dp square whose top-left corner sits at the centre of the
                // highlight. Other guide types get empty bounds, so nothing is drawn.
                arrowRect.set(0, 0, dpToPx(24).toInt(), dpToPx(24).toInt())
                arrowRect.offset(highlightRect.centerX().toInt(), highlightRect.centerY().toInt())
                it.bounds = arrowRect
            }
        } else {
            arrow?.bounds = Rect()
        }
        tvDesc.text = guideInfo.desc
        (ivGuide.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Centres the arrow view horizontally over the target. ivGuide.width is 0 before its
            // first layout, which the repeated updates correct.
            it.setMargins(
                (location[0] + guideInfo.guideView.width / 2F - ivGuide.width / 2F).toInt(),
                it.topMargin,
                it.rightMargin,
                it.bottomMargin
            )
            ivGuide.layoutParams = it
        }
        (tvDesc.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Measures with AT_MOST screen bounds so measuredWidth is known before the text is
            // positioned.
            tvDesc.measure(
                MeasureSpec.makeMeasureSpec(
                    DisplayUtils.screenWidth(context),
                    MeasureSpec.AT_MOST
                ),
                MeasureSpec.makeMeasureSpec(
                    DisplayUtils.screenHeight(context),
                    MeasureSpec.AT_MOST
                )
            )
            // Centres the text on the target, then clamps it to keep edgePadding from both screen
            // edges. Example: screen 1080, padding 63, text 400, target centre 1000. left starts
            // at 800; 800+400+63 > 1080, so left becomes 1080-400-63 = 617.
            var left = location[0] + guideInfo.guideView.width / 2F - tvDesc.measuredWidth / 2F
            if (left < edgePadding) {
                left = edgePadding
            }
            if ((left + tvDesc.measuredWidth) + edgePadding > DisplayUtils.screenWidth(context)) {
                left = DisplayUtils.screenWidth(context) - tvDesc.measuredWidth - edgePadding
            }
            it.setMargins(
                left.toInt(),
                it.topMargin,
                it.rightMargin,
                it.bottomMargin
            )
            tvDesc.layoutParams = it
        }

        val guideLayoutScreenPos = IntArray(2)
        guideLayout.getLocationOnScreen(guideLayoutScreenPos)
        // Adding the current bottom margin back gives where the layout's bottom would sit with no
        // margin.
        val guideLayoutBottomOnScreenPos =
            guideLayoutScreenPos[1] + guideLayout.height + ((guideLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0)
        // The distance from that point up to the target's top, plus 5 dp, becomes the new bottom
        // margin, so the layout ends just above the target.
        val newGuideLayoutBottomMargin =
            guideLayoutBottomOnScreenPos - location[1] + dpToPx(5)
        (guideLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(
                it.leftMargin,
                it.topMargin,
                it.rightMargin,
                newGuideLayoutBottomMargin.toInt()
            )
            guideLayout.layoutParams = it
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.withSave {
            // 0x99 alpha gives a scrim of about 60% black.
            drawColor(0x99000000.toInt())
            // Using half the shorter side makes the hole a pill or circle. A 100×40 rect gets
            // radius 20.
            val rX = Math.min(highlightRect.width() / 2, highlightRect.height() / 2)
            val rY = Math.min(highlightRect.width() / 2, highlightRect.height() / 2)
            drawRoundRect(highlightRect, rX, rY, maskPaint)
        }

        // The arrow and scrim are drawn before super.dispatchDraw, so the text and arrow children
        // appear on top of the scrim.
        arrowDrawable?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the description inside the same edgePadding margins used for clamping in
        // updateGuidePosition.
        tvDesc.maxWidth = (w - edgePadding * 2).toInt()
    }

    private class GuideRunnable(view: LiveGuideView, private val showCount: Int) : Runnable {
        /**
         * A weak reference, so the queued callbacks do not keep a detached overlay alive. Once the
         * view is collected the chain stops.
         */
        private var shower: WeakReference<LiveGuideView> = WeakReference(view)

        override fun run() {
            val view = shower.get() ?: return
            view.updateGuidePosition()
            if (showCount > 0) {
                view.postDelayed(GuideRunnable(view, showCount - 1), 30)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0x00
        const val HIGHLIGHT_FLAG_FAST_COMBO: Int = 2
    }

    private class GuideTouchListener(private val guideView: LiveGuideView) : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // event.x and event.y are relative to the overlay, while highlightRect is in screen
            // coordinates.
            guideView.touchPoint.set(event.x, event.y)
            if (guideView.highlightRect.contains(guideView.touchPoint.x, guideView.touchPoint.y)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    guideView.currentGuide?.guideView?.performClick()
                }
                // Returning false lets the overlay's own onTouchEvent, and through it
                // DismissListener, handle the gesture. On ACTION_UP the target is also clicked.
                return false
            } else {
                // Outside the hole, every action but ACTION_UP is consumed here, so the overlay's
                // onTouchEvent never sees that gesture's DOWN.
                return event.action != MotionEvent.ACTION_UP
            }
        }
    }

    private class DismissListener(private val guideView: LiveGuideView) :
        OnClickListener {
        override fun onClick(v: View) {
            guideView.showNextGuide()
        }
    }

    data class GuideInfo(
        val guideType: Int,
        val guideView: View,
        val desc: CharSequence,
        val inset: Float?,
        val onDismiss: (() -> Unit)?
    ) {
        /**
         * Omitting guideType defaults to HIGHLIGHT_FLAG_FAST_COMBO, which is the only type that
         * shows the arrow drawable.
         */
        constructor(
            guideView: View,
            desc: CharSequence,
            inset: Float? = null,
            onDismiss: (() -> Unit)? = null
        ) : this(HIGHLIGHT_FLAG_FAST_COMBO, guideView, desc, inset, onDismiss)
    }
}
