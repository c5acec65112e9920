/*
 * Static helpers that change an activity window's status bar: icon tint, background color,
 * transparency and height lookup. Icon tint goes through the standard light-status-bar visibility
 * bit and then, by reflection, through vendor-specific window flags for MIUI and Meizu builds. The
 * two private flags miuiSupported and meizuSupported are shared by all calls in the process, so a
 * vendor path that throws once is skipped from then on. Most public methods are aliases that
 * forward to setDarkStatusIcons, makeStatusBarTransparent, setStatusBarColor or
 * getStatusBarHeight.
 */
package com.galderen.base.device

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt

class StatusBarHelper {
    companion object {
        @JvmField
        val companion: Companion = this

        @JvmStatic
        fun setDarkStatusIcons(window: Window, darkStatusIcon: Boolean) {
            // OR sets the 0x2000 light-status-bar bit for dark icons, and AND with its inverse
            // clears only that bit, keeping the other flags; for example 0x400 with darkStatusIcon
            // true becomes 0x2400.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.let {
                if (darkStatusIcon) it or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else it and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            if (miuiSupported) {
                val clazz: Class<*> = window.javaClass
                miuiSupported = try {
                    val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    val darkModeFlag = field.getInt(layoutParams)
                    val declaredMethod = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    // setExtraFlags takes a value and a mask: passing the flag or 0 as the value,
                    // with the flag as the mask, sets or clears just that bit.
                    declaredMethod.invoke(window, if (darkStatusIcon) darkModeFlag else 0, darkModeFlag)
                    true
                } catch (e: Exception) {
                    // Any reflection failure, such as the class or method not existing, turns the
                    // MIUI path off for later calls.
                    false
                }
            }
            if (meizuSupported) {
                meizuSupported = try {
                    val lp = window.attributes
                    val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                    darkFlag.isAccessible = true
                    meizuFlags.isAccessible = true
                    // The dark flag is a static field, so it is read with a null receiver, while
                    // meizuFlags is read from this window's own attributes.
                    val bit = darkFlag.getInt(null)
                    var value = meizuFlags.getInt(lp)
                    value = if (darkStatusIcon) {
                        value or bit
                    } else {
                        value and bit.inv()
                    }
                    meizuFlags.setInt(lp, value)

                    // Assigning the attributes back is what hands the edited LayoutParams to the
                    // window.
                    window.attributes = lp
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then
            // throws Resources.NotFoundException.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return context.resources.getDimensionPixelSize(resourceId)
        }
        @JvmStatic
        fun setStatusBarColor(activity: Activity, @ColorInt statusColor: Int) {
            val window = activity.window
            // The bar background is drawn from statusBarColor only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)//清除透明状态栏
            window.statusBarColor = statusColor
        }
        @JvmStatic
        fun makeStatusBarTransparent(activity: Activity) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This replaces the whole visibility value, so a light-status-bar bit set earlier is
            // lost; call setDarkStatusIcons afterwards to keep dark icons.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Alpha 0 makes the bar fully transparent, and LAYOUT_FULLSCREEN above lets content
            // draw beneath it.
            activity.window.statusBarColor = Color.argb(0, 0,0,0)
        }

        /**
         * In these aliases a true light argument means dark icons on a light bar.
         */
        @JvmStatic
        fun setLightStatusBar(window: Window, light: Boolean) = setDarkStatusIcons(window, light)

        @JvmStatic
        fun setLightStatusBar(activity: Activity) = setDarkStatusIcons(activity.window, true)

        @JvmStatic
        fun setLightMode(window: Window, light: Boolean) = setDarkStatusIcons(window, light)

        @JvmStatic
        fun setStatusBarLight(window: Window, light: Boolean) = setDarkStatusIcons(window, light)

        @JvmStatic
        fun setStatusBarLightMode(window: Window, light: Boolean) = setDarkStatusIcons(window, light)

        @JvmStatic
        fun setStatusBarMode(window: Window, light: Boolean) = setDarkStatusIcons(window, light)

        @JvmStatic
        fun setStatusBarLightMode(activity: Activity) = setDarkStatusIcons(activity.window, true)

        @JvmStatic
        fun setTranslucentStatus(window: Window, translucent: Boolean) {
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        @JvmStatic
        fun getStatusBarHeightWH(context: Context): Int = getStatusBarHeight(context)

        @JvmStatic
        fun setColor(activity: Activity, @ColorInt statusColor: Int) = setStatusBarColor(activity, statusColor)

        /**
         * None of these aliases hides the status bar; each runs the same transparent-bar setup.
         */
        @JvmStatic
        fun setTransparent(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun setTranslucent(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun setTranslucentStatusBar(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun setTransparentStatusBar(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun transparent(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun setFullScreen(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun applyStatusBar(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun initStatusBar(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun adjustStatusBar(activity: Activity) = makeStatusBarTransparent(activity)

        @JvmStatic
        fun setStatusBar(activity: Activity) = makeStatusBarTransparent(activity)

        val instance get() = this

        @JvmStatic
        fun setImmersive(activity: Activity, immersive: Boolean) {
            // false does nothing, so it does not undo an earlier transparent setup.
            if (immersive) makeStatusBarTransparent(activity)
        }

        /**
         * Both start true and, once a vendor call fails, stay false for the life of the process.
         */
        private var miuiSupported = true
        private var meizuSupported = true
    }
}
