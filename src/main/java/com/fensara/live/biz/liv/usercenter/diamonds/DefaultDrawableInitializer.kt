/*
 * Each call returns a new ColorDrawable whose setColor gets the transparent color value, so
 * callers never share one instance.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

// 钻石记录 - 默认可绘制变量初始化
object DefaultDrawableInitializer : () -> ColorDrawable {
    override fun invoke(): ColorDrawable {
        return ColorDrawable().apply {
            setColor(Color.TRANSPARENT)
        }
    }
}
