/*
 * Turns a touch gesture on the banner card into one listener callback. Down records where it
 * started, and up compares the travel against the system touch slop to report a swipe up, right or
 * left, or a tap. Attaching to and detaching from the window report shown and hidden. With no
 * listener set, gestures are still consumed but nothing happens.
 */
package com.fensara.live.biz.im.inapp

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * The card of the in-app message banner: a tap opens the chat, a swipe up, left or right throws
 * the banner away.
 */
class IMInAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnTouchViewListener {
        fun onTimeout()
        fun onPopupClick()
        fun onSwipeUp()
        fun onSwipeRight()
        fun onSwipeLeft()
        fun onPopupShown()
        fun onPopupHidden()
    }

    private var listener: OnTouchViewListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setOnTouchViewListener(listener: OnTouchViewListener?) {
        this.listener = listener
    }

    /**
     * Intercepting every event keeps child views from taking taps or drags, so onTouchEvent below
     * sees the whole gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                when {
                    -dy > touchSlop && -dy > abs(dx) -> listener?.onSwipeUp()
                    dx > touchSlop && abs(dx) > abs(dy) -> listener?.onSwipeRight()
                    -dx > touchSlop && abs(dx) > abs(dy) -> listener?.onSwipeLeft()
                    abs(dx) <= touchSlop && abs(dy) <= touchSlop -> listener?.onPopupClick()
                }
            }
        }
        // Consuming the down event is what makes the matching up event arrive here.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onPopupShown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onPopupHidden()
    }
}
