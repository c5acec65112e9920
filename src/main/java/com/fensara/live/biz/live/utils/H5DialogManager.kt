/*
 * Turns an action string and its payload, sent from a web page, into a native dialog on the given
 * activity. "dialog_anchor_info" asks the server for the user's broadcast status, and
 * ShowDialogCallback then shows either the profile dialog or the live room. "dialog_user_info"
 * shows the profile dialog straight away, and "dialog_svga" parses the payload as a DecoratorItem
 * and previews it. A null action or any other action does nothing.
 */
package com.fensara.live.biz.live.utils

import android.app.Activity
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.decorator.dialog.SvgaPreviewDialog
import com.fensara.live.biz.live.popup.UserInfoPopupDialog

object H5DialogManager {

    fun showDialog(activity: Activity, action: String?, data: String?) {
        when (action) {
            "dialog_anchor_info" -> {
                if (data == null) {
                    return
                }
                LiveApiService
                    .getBroadcastStatus(listOf(data), ShowDialogCallback(activity, data))
            }
            "dialog_user_info" -> {
                if (data == null) {
                    return
                }
                showUserInfoDialog(activity, data, 1)
            }
            "dialog_svga" -> {
                // Any exception while parsing the JSON or showing the preview is caught and
                // printed, so a bad payload shows nothing and does not crash the page.
                try {
                    val decoratorItem: DecoratorItem = GsonHolder.gson.fromJson(data, DecoratorItem::class.java)
                    val dialog = SvgaPreviewDialog(activity, decoratorItem)
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a bare user holding only the id and type. The web path passes type 1, and the network
     * callbacks pass 2.
     */
    fun showUserInfoDialog(activity: Activity, userId: String?, userType: Int) {
        val user = LiveRoomMsgLinkDataUser()
        user.userId = userId
        user.userType = userType
        val dialog = UserInfoPopupDialog(activity, null, user)
        dialog.show()
    }
}
