/*
 * Suspends the caller on a ConnectConfirmDialog until the user decides whether to start a new
 * party while already in one. It resumes with true when the user chooses to go back or cancels the
 * dialog, and with false after confirming.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.network.BaseResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend inline fun PartyFragment.confirmOtherParty(response: BaseResponse<LiveRoomStatusResp>): Boolean =
    suspendCancellableCoroutine<Boolean> { continuation ->
        val dialog = ConnectConfirmDialog(requireContext())
        dialog.titleText = "You're on other Party now"
        dialog.contentText = "Are you sure to hold a new party?"
        dialog.confirmText = "Yes"
        dialog.cancelText = "Back to party"
        dialog.callback = { confirm ->
            val channelId = if (confirm) {
                // A seat is left only when status equals 1 and a channelId exists; otherwise
                // confirming resumes false without leaving.
                response.data?.userRoomStatusInfo?.takeIf { i -> i.status == 1 }?.liveRoomInfo?.channelId
            } else {
                null
            }
            if (!confirm) {
                // The room is opened in a separate coroutine, and the caller gets true without
                // waiting for it.
                lifecycleScope.launch {
                    openLiveWallFromResponse(response)
                }
                continuation.resume(true)
            } else if (channelId != null) {
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    // An exception from leavePartySeat is only printed, so the caller still
                    // receives false after a failed leave.
                    try {
                        PartyRoomManager.leavePartySeat(channelId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    continuation.resume(false)
                }
            } else {
                continuation.resume(false)
            }
        }
        // Cancelling the dialog counts the same as going back, so the caller receives true.
        dialog.setOnCancelListener {
            continuation.resume(true)
        }
        dialog.show()
    }
