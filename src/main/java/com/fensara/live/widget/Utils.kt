/*
 * Converts dp to pixels with the display metrics of the given context, or of the application
 * context when it is null. It also reads the screen density and the total memory, and the extra
 * names are aliases.
 */
package com.fensara.live.widget

import android.content.Context
import android.util.TypedValue
import com.fensara.live.App
import com.uc.common.util.os.ApplicationContext

/**
 * 尺寸与屏幕密度
 */
object Utils {

    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), (context ?: ApplicationContext.getContext()).resources.displayMetrics)

    @JvmStatic
    fun dp2px(context: Context?, dp: Number): Float = dpToPx(context, dp)

    @JvmStatic
    fun setCornerRadius(context: Context?, dp: Number): Float = dpToPx(context, dp)

    /**
     * 屏幕密度
     */
    @JvmStatic
    fun destiny(): Float = ApplicationContext.getResources().displayMetrics.density

    @JvmStatic
    fun getDestiny(): Float = destiny()

    @JvmStatic
    fun getScreenDestiny(): Float = destiny()

    /**
     * 手机内存容量（G）
     */
    @JvmStatic
    fun getTotalMemoryGb(): Long = App.instance?.getTotalMemoryGb() ?: 0L
}
