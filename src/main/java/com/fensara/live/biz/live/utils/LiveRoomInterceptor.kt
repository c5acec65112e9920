/*
 * Adds a confirmation step and a teardown while a connection is active. isBlocked suspends
 * on a dialog. Then open, after the two-argument open returns success(false), ends the current
 * user's connection and posts an open-room event. Both methods return success(true) only when the
 * dialog is cancelled or an earlier true is passed on.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.strings.StringsHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 直播间拦截器
 */
class LiveRoomInterceptor : OpenRoomFactory.Interceptor {
    override suspend fun isBlocked(roomId: String?): Result<Boolean> {
        // Only ask for confirmation while a connection is active (state 2)
        if (!LiveConnectManager.isConnected()) {
            return Result.success(false)
        }
        // Suspends until the dialog callback fires, and the answer is inverted: confirming resumes
        // with success(false) and cancelling resumes with success(true).
        return suspendCancellableCoroutine { continuation ->
            val currentActivity = App.ActivityTracker.currentActivity
            val connectConfirmDialog = ConnectConfirmDialog(currentActivity!!)
            connectConfirmDialog.titleText = StringsHelper.getString("tips")
            connectConfirmDialog.confirmText = StringsHelper.getString("confirm")
            connectConfirmDialog.cancelText = StringsHelper.getString("cancel")
            connectConfirmDialog.contentText = StringsHelper.getString("common_confirm_dialog_content")
            connectConfirmDialog.callback = { confirmed ->
                continuation.resume(Result.success(!confirmed))
            }
            connectConfirmDialog.show()
        }
    }

    override suspend fun open(
        status: OpenRoomFactory.RoomStatus, room: SearchLiveRoomItem?,
        houseOwnerId: String?,
        houseId: String?,
        houserName: String?,
        liveType: Int?,
        sourceHouse: String?
    ): Result<Boolean> {
        val result = openDefault(status, room)
        // A failure or a true from the two-argument open is returned untouched, so the connection
        // is only ended when that step gave success(false).
        if (result.isFailure || result.getOrNull() == true) {
            return result
        }
        try {
            // Errors are printed and swallowed so a failed teardown still lets the event fire and
            // false be returned.
            LiveConnectManager.terminateConnect(AccountModel.userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventCenter.openRoomEvent.accept("")
        return Result.success(false)
    }
}
