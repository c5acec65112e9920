/*
 * Screen-size helpers for the live module: navigation bar height, real and app-visible screen
 * size, and dp-to-pixel conversion. getNavigationBarHeightIfShown starts from the system dimen
 * that getNavigationBarHeight reads. It then clears its answer when certain vendor
 * gesture-navigation settings are on. Last, it compares the real display metrics with the
 * app-visible ones. Every method reads fresh values from the Context it is given, and no state is
 * kept between calls.
 */
package com.fensara.live.biz.live.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.fensara.live.utils.LogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object DisplayUtils {

    /**
     * 导航栏显示时返回其高度，否则返回 0
     */
    fun getNavigationBarHeightIfShown(context: Context): Int {
        // A zero dimen means no bar resource exists, so all later checks are skipped and 0 is
        // returned.
        var show: Boolean = getNavigationBarHeight(context) != 0
        if (show) {
            // The manufacturer check is case-sensitive, and a nonzero navigationbar_is_min global
            // setting counts as the bar being hidden.
            if (Build.MANUFACTURER.contains("HUAWEI")
                && Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
            ) {
                show = false
            }
            if (show) {
                // 读取 MIUI 版本属性
                var line: String? = null
                var input: BufferedReader? = null
                var process: Process? = null
                try {
                    // Runs getprop as a child process and reads only its first output line; an
                    // unset property gives an empty or null line.
                    val p = Runtime.getRuntime()
                        .exec("getprop ro.miui.ui.version.name")
                    process = p
                    input = BufferedReader(
                        InputStreamReader(p.inputStream), 1024
                    )
                    line = input.readLine()
                    input.close()
                } catch (ex: Exception) {
                    LogUtil.getInstance().error("RomUtils--->", "Unable to read sysprop ro.miui.ui.version.name")
                } finally {
                    try {
                        input?.close()
                    } catch (e: IOException) {
                        LogUtil.getInstance().error("RomUtils--->", "Exception while closing InputStream")
                    }
                    // The child process is destroyed whether or not reading succeeded.
                    process?.destroy()
                }
                // The force_fsg_nav_bar setting is consulted only when the version property came
                // back non-empty.
                if (!TextUtils.isEmpty(line)) {
                    if (Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0) {
                        show = false
                    }
                }
                if (show) {
                    // Both spellings are tested because contains is case-sensitive.
                    if (Build.MANUFACTURER.contains("VIVO") || Build.MANUFACTURER.contains("vivo")) {
                        if (Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0) {
                            show = false
                        }
                    }
                }
                if (show) {
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val dm = DisplayMetrics()
                    // getRealMetrics gives the full physical size, while getMetrics below gives
                    // the area left to the app, so their difference reflects system decorations.
                    display.getRealMetrics(dm)
                    val heightPixels: Int = dm.heightPixels
                    val widthPixels: Int = dm.widthPixels

                    val metrics = DisplayMetrics()
                    display.getMetrics(metrics)
                    val h: Int = metrics.heightPixels
                    val w: Int = metrics.widthPixels

                    val realWidth: Int = widthPixels
                    val realHeight: Int = heightPixels
                    // Shown only if bar height plus app height fits in the real height and some
                    // width or height is taken away. Example: real 2400, app 2270, bar 130 gives
                    // 130+2270=2400 ≤ 2400 and 2400-2270 > 0, so the bar counts as shown.
                    show = getNavigationBarHeight(context) + h <= realHeight && (realWidth - w > 0 || realHeight - h > 0)
                }
            }
        }
        // The dimen is read again here rather than reusing the first result.
        return if (show) getNavigationBarHeight(context) else 0
    }

    /**
     * 获取导航条高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the framework has no such dimen, which maps to a height of
        // 0.
        val resourceId = resources.getIdentifier(
            "navigation_bar_height",
            "dimen", "android"
        )
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Uses getRealSize, so unlike screenHeight the result includes the space taken by system bars.
     */
    fun getRealScreenHeight(context: Context): Int {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5+0.5=28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dpValue: Float): Int = dp2px(context, dpValue)

    /**
     * Returns the same value as screenWidth.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
