/*
 * Starts a new party room from PartyFragment. It stops users who already hold a seat, shows a
 * loading dialog and runs the pre-create and status requests in parallel. It then either enters an
 * existing party room, lets a live-room interception take over, or opens a room through the
 * room-type interceptor. Any exception becomes a toast, and the dialog is dismissed on every path.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 *  开启新房间
 */
suspend fun startPartyRoom(fragment: PartyFragment) {
    val uid = AccountModel.userId
    // A findSeatIndex result of -1 means the user holds no seat; any other index stops here before
    // the dialog is shown.
    if (uid != null && PartyRoomManager.instance.findSeatIndex(uid) != -1) {
        ToastUtils.showToast(StringsHelper.getString("start_room_failure_on_party_size"))
        return
    }
    val loadingDialog = LoadingDialog(fragment.requireActivity())
    try {
        loadingDialog.show()

        // Both requests start at once; the pre-create result is awaited only if the status checks
        // below do not return first.
        val preCreateDeferred = fragment.lifecycleScope.async { preCreateRequest() }
        val statusDeferred = fragment.lifecycleScope.async { fetchLiveRoomStatus() }

        // 首先检查是否已在派对房
        val statusResp = statusDeferred.await()
        if(null != statusResp && null != statusResp.data && null != statusResp.data!!.liveRoomInfo && statusResp.data!!.liveRoomInfo!!.isPartyRoom()){
            fragment.lifecycleScope.launch { openPartyWallFromResponse(statusResp) }
            return
        }

        // 首先检查是否直播间
        if (statusResp?.data?.userRoomStatusInfo?.let { it.liveRoomInfo != null } == true) {
            val interceptDeferred = fragment.lifecycleScope.async {
                openLiveWallFromResponse(statusResp)
                true
            }
            // A true result means the user's live room was opened instead, so no room is created.
            if (interceptDeferred.await()) return
        }

        //正常预创建
        val response = preCreateDeferred.await()

        if (response.isSuccess && response.data != null) {
            val preCreateData = response.data!!

            if (preCreateData.partyInfo?.disable == true){
                ToastUtils.showToast(preCreateData.partyInfo?.disableReason ?: "")
                return
            }

            val roomType = OpenRoomFactory.resolveRoomStatus()
            val interceptor = roomType.getInterceptor()
            val shouldBlock = interceptor.isBlocked(null)
            // A failed Result or a true value both end the flow without a toast.
            if (shouldBlock.isFailure) return
            if (shouldBlock.getOrThrow()) return

            val shouldFinish = interceptor.open(roomType,null,"party_wall",null,null,null,null)
            if(shouldFinish.isFailure) return

            // False means the interceptor did not open the room itself, so the current player is
            // destroyed before a room is opened with the pre-create party info.
            if(!shouldFinish.getOrThrow()){
                PartyRoomManager.instance.destroyPlayer()
                OpenLiveRoomUtil.open(
                    null,
                    "party_wall",
                    null,
                    1,
                    preCreateData.partyInfo,
                    null,
                    null,
                    null,
                    null
                )
            }

            return
        } else {
            throw ResponseException(response)
        }
    } catch (e: Exception) {
        var errorMessage = StringsHelper.getString("error")
        if (e is ResponseException) {
            // Only code 1 with a message shows the server text; everything else, including
            // exceptions that are not ResponseException, shows the generic error string.
            val response = e.response
            if (response?.code == 1 && response.msg != null) {
                errorMessage = response.msg
            }
        }
        ToastUtils.showToast(errorMessage)
    } finally {
        loadingDialog.dismiss()
    }
}

