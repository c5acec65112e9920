/*
 * Global layout listener that infers the soft keyboard from the visible window frame and moves the
 * input widget and the chat pad's bottom padding to match.
 */
package com.fensara.live.biz.live.call.gift

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dpToPixels
import kotlin.math.abs

class KeyboardLayoutListener(val activity: GiftCallActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.apply {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val metrics = ScreenUtil.getDisplayMetrics(this)
            // Example: a screen of 2400 px, visible bottom 1400 and navigation bar 100 give 900,
            // above the 480 px threshold, so the padding becomes the input container height plus
            // 900 plus 68 dp.
            val keyboardHeight = metrics.heightPixels - r.bottom - DisplayUtils.getNavigationBarHeight(this)
            if (abs(keyboardHeight) > metrics.heightPixels / 5) {
                // 键盘弹出
                inputWidget.updateInputPosition(true, keyboardHeight)
                chatPadWidget.setBottomPadding(inputWidget.container.height + keyboardHeight + dpToPixels(68).toInt())
            } else {
                inputWidget.updateInputPosition(false, 0)
                chatPadWidget.setBottomPadding(dpToPixels(68).toInt())
            }
        }
    }
}
