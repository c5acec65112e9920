/*
 * While comboLayout is set and visible, this layout intercepts every touch and consumes it in
 * onTouchEvent, so no child receives touches; when comboLayout is null or not visible, both
 * methods defer to ConstraintLayout.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout
import com.fensara.live.utils.LogUtil

class IntercepterEventConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    var comboLayout: ComboLayout? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Logs every event that passes through, including each move.
        LogUtil.getInstance().info("IntercepterEventConstraintLayout","ev=$ev")
        if (comboLayout?.visibility == View.VISIBLE) {
            // 处于 comboLayout 处理中的的事件让它去处理，子 View 通通拦截；
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true keeps this layout receiving the rest of a gesture it intercepted.
        if (comboLayout?.visibility == View.VISIBLE) {
            // 处于 comboLayout 处理中的的事件让它去处理，子 View 通通拦截；
            return true
        }
        return super.onTouchEvent(ev)
    }

}
