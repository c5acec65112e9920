/*
 * Decides whether opening another room must be stopped or must first take the user out of their
 * party room seat. isBlocked runs first: when the user holds a seat in some other room, it
 * suspends on a confirm dialog. A true result stops the open, and false lets the default flow
 * continue. open then defers to openDefault. Only when that neither fails nor intercepts does it
 * leave the seat and post an event.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.strings.StringsHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PartyRoomStatusInterceptor : OpenRoomFactory.Interceptor {

    override suspend fun isBlocked(channelId: String?): Result<Boolean> {
        // The user's own party room channel is never intercepted.
        return if (channelId == PartyRoomManager.MY_PARTY_ROOM_CHANNEL_ID) {
            Result.success(false)
        } else {
            // With no logged-in user there is no seat to lose, so nothing is blocked.
            val userId = AccountModel.userId ?: return Result.success(false)
            val mSeatIndex = PartyRoomManager.findSeatIndex(userId)
            // findSeatIndex gives -1 when the user holds no seat.
            if (mSeatIndex == -1) {
                Result.success(false)
            } else {
                // Suspends until the dialog answers, and the answer is inverted. Tapping confirm
                // gives callback(true), which becomes Result.success(false), so the open proceeds.
                // Cancelling gives Result.success(true), so the open stops.
                suspendCancellableCoroutine<Result<Boolean>> { continuation ->
                    val activity = App.ActivityTracker.getCurrentActivity()!!
                    val dialog = ConnectConfirmDialog(activity)
                    dialog.titleText = StringsHelper.getString("tips")
                    dialog.confirmText = StringsHelper.getString("confirm")
                    dialog.cancelText = StringsHelper.getString("cancel")
                    dialog.contentText = StringsHelper.getString("common_confirm_dialog_content")
                    dialog.callback = { confirmed ->
                        continuation.resume(Result.success(!confirmed))
                    }
                    dialog.show()
                }
            }
        }
    }

    override suspend fun open(
        status: OpenRoomFactory.RoomStatus,
        item: SearchLiveRoomItem?,
        scenes: String?,
        contentType: String?,
        giftCallChannel: String?,
        streamRoomType: Int?,
        rtcTokenBackToLive: String?,
    ): Result<Boolean> {
        val channelId = item?.channelId
        return if (channelId == PartyRoomManager.MY_PARTY_ROOM_CHANNEL_ID) {
            // 走默认正常流程
            Result.success(false)
        } else {
            // A failure or a true result from openDefault is handed back unchanged, and the seat
            // is kept.
            val defaultResult = openDefault(status, item)
            if (defaultResult.isFailure || defaultResult.getOrNull() == true) {
                // 已拦截
                defaultResult
            } else {
                // 1. 先离开 party
                val userId = AccountModel.userId
                if (userId != null) {
                    // The seat is checked again here. runCatching drops any error from leaving, so
                    // the open still proceeds.
                    if (PartyRoomManager.findSeatIndex(userId) != -1) {
                        runCatching {
                            PartyRoomManager.leaveCurrentPartySeat()
                        }
                    }
                }

                // Posts an empty-string event after the seat is left and before the default flow
                // runs.
                EventCenter.eventSubject.accept("")
                // 走默认正常流程
                Result.success(false)
            }
        }
    }

}
