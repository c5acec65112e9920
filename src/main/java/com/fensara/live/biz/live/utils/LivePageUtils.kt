/*
 * Routes link clicks and route requests to app screens. PageRouterSpan draws link text in a fixed
 * colour with no underline and hands its route fields to routeTo on click. routeTo copies the
 * params into a Bundle and needs a live foreground activity from App.currentActivity. It then
 * either starts an activity with that Bundle as extras or handles the route itself by opening a
 * live room or the recharge dialog.
 */
package com.fensara.live.biz.live.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fensara.live.App
import com.fensara.live.biz.level.LevelActivity
import com.fensara.live.biz.live.decorator.dress.DecoratorActivity
import com.fensara.live.biz.live.rank.opt.LiveRankOptActivity
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.web.HtmlWebViewActivity

object LivePageUtils {

    /**
     * Parsed once from an ARGB string and shared by every span.
     */
    private val linkColor = Color.parseColor("#FFFF60E7")

    class PageRouterSpan : ClickableSpan() {
        val routeType: String? = null
        val routeTarget: String? = null
        val routeParams: Map<String, String>? = null
        // super runs first because it sets the default link colour and underline, and the two
        // lines after it must override those.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            routeTo(routeType, routeTarget, routeParams)
        }
    }

    @JvmStatic
    fun createLinkSpan(): ClickableSpan? {
        // no link type is set, so no span is created
        val type: String? = null
        if (type == "web") {
            return PageRouterSpan()
        }
        return null
    }

    /**
     * The app addresses routeTo opens.
     */
    val addressList = lazy { listOf("ranking", "live_room", "my_decoration", "my_level", "diamond_recharge") }

    /**
     * Returns true when the request was handled or can be dropped, which includes having no usable
     * activity and a web route that is null. It returns false for an unknown type, a null app
     * route or an unknown app route. Example: type "app", route "my_level" and params {"from":"a"}
     * start LevelActivity with the extra from=a and return true.
     */
    @JvmStatic
    fun routeTo(type: String?, route: String?, params: Map<String, String>?): Boolean {
        val data = Bundle()
        if (params != null) {
            for ((key, value) in params) {
                data.putString(key, value)
            }
        }
        // With no current activity, or one that is finishing or destroyed, nothing opens but the
        // result is still true.
        val activity = App.currentActivity() ?: return true
        if (activity.isFinishing || activity.isDestroyed) {
            return true
        }

        val destClass: Class<*>

        if (type == "web") {
            if (route == null) {
                return true
            }
            destClass = HtmlWebViewActivity::class.java
            // "url" is written after the params, so it replaces any "url" entry in the params.
            data.putString("url", route)
        } else if (type == "app") {
            if (route == null) {
                return false
            }
            when (route) {
                "ranking" -> {
                    destClass = LiveRankOptActivity::class.java
                }
                "live_room" -> {
                    // Opens the room only if params holds "userId". Without it nothing opens, yet
                    // the result is true.
                    if (params != null) {
                        val userId = params["userId"]
                        if (userId != null) {
                            OpenLiveRoomUtil.startLiveRoom(userId, null, null)
                        }
                    }
                    return true
                }
                "my_decoration" -> {
                    destClass = DecoratorActivity::class.java
                }
                "my_level" -> {
                    destClass = LevelActivity::class.java
                }
                "diamond_recharge" -> {
                    // Shows the recharge dialog over the current activity instead of starting a
                    // new screen.
                    RechargeDialogHolder
                        .show2(activity, true, "click_home")
                    return true
                }
                else -> {
                    return false
                }
            }
        } else {
            return false
        }
        // Reached only from the branches that set destClass, and the copied params travel as
        // extras.
        val intent = Intent(activity, destClass)
        intent.putExtras(data)
        activity.startActivity(intent)
        return true
    }

}
